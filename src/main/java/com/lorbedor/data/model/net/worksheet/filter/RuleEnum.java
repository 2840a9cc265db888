/*
 * Defines the only string values allowed for a sub-row permission rule. Because StringDef has
 * source retention, lint can flag any other string passed where RuleSunRowPermission is declared.
 */
package com.lorbedor.data.model.net.worksheet.filter;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RuleEnum {
    @StringDef({RuleSunRowPermission.Add,
            RuleSunRowPermission.Edit,
            RuleSunRowPermission.Delete})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RuleSunRowPermission {
        String Add = "add";
        String Edit = "edit";
        String Delete = "delete";
    }
}
