package com.lorbedor.model.json;

import java.io.Serializable;
import java.util.List;

/**
 * The company's settings (name, display name, English name, region, industry, founding date) with
 * the region and industry trees to choose from.
 */
public class CompanyInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String projectId;
	public String companyName;
	public String companyNameEnglish;
	public String companyDisplayName;
	public String geographyID;
	public String geographyName;
	public String industrieID;
	public String industrieName;
	public String birthday;
	public List<Geographies> geographies;
	public List<Industries> industries;
}
