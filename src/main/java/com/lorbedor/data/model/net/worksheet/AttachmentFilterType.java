package com.lorbedor.data.model.net.worksheet;

import java.util.List;

/**
 * Which files an attachment control accepts (type and the allowed extensions).
 */
public class AttachmentFilterType {

    public String type;
    public List<String> values;
}
