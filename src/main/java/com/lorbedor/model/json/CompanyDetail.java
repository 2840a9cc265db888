package com.lorbedor.model.json;

import java.io.Serializable;

/**
 * Reply of /company/detail as the invite screen reads it: the e-mail domain members of the
 * company sign up with (empty when the company has none).
 */
public class CompanyDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	public String projectId;
	public String companyName;
	public String baseAuthenticationDomain;
}
