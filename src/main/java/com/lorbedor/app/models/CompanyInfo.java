/*
 * Company profile holding one geography and one industry as id/name String pairs. It also carries
 * lists of Geographies and Industries entries and a String birthday.
 */
package com.lorbedor.app.models;

import java.util.List;

public class CompanyInfo {
    public String projectId;
    public String companyName;
    public String companyNameEnglish;
    public String companyDisplayName;//公司对外显示名称
    public String geographyID;
    public String geographyName;
    public String industrieID;
    public String industrieName;
    public String birthday;

    public List<Geographies> geographies;
    public List<Industries> industries;
}
