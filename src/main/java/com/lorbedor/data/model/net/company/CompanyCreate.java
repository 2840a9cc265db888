package com.lorbedor.data.model.net.company;

/**
 * The address of the page where an organisation is created.
 */
public class CompanyCreate {

    public String url;
}
