/*
 * Checks the role-permission screens with role data built in memory, without a server. The test
 * writes the launch intent to a Parcel and reads it back before starting the screen, so the role
 * and its nested groups must survive parcelling. It then opens the screen, lays out its list and
 * reads the first row. The row's click intent is fed straight into the third-level screen, whose
 * list must show the group's permission. The shown helper is the one step both screens share.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.worksheet.PermissionType;
import com.lorbedor.data.model.local.worksheet.SubPermission;
import com.lorbedor.data.model.local.worksheet.SummaryRole;

import java.util.ArrayList;
import java.util.Collections;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A worksheet role's permission groups: the role handed to the screen (its intent goes through a
 * parcel, as the system carries it) lists its groups, and a tap opens that group's permissions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class EditMemberPermissionSecondActivityTest {

    @Test
    public void theRoleHandedOverListsItsPermissionGroups() {
        // One group holding one permission, so each of the two lists should hold exactly one row.
        SubPermission share = new SubPermission();
        share.permissionId = 31;
        share.permissionName = "Share records";
        PermissionType records = new PermissionType();
        records.typeId = 303;
        records.typeName = "Records";
        records.subPermissions = new ArrayList<>(Collections.singletonList(share));
        SummaryRole role = new SummaryRole();
        role.permissionTypes = new ArrayList<>(Collections.singletonList(records));

        Intent intent = Bundler.editMemberPermissionSecondActivity(WorkSheetSimpleSelectActivity.class, "member1", "sheet1", role)
                .intent(RuntimeEnvironment.getApplication());
        // Writing the intent out and reading it back rebuilds every extra from bytes, so any role
        // field that is not parcelled would be lost here.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        // Unparcelling the extras needs a class loader that can find the app's model classes, and
        // this sets that loader.
        delivered.setExtrasClassLoader(SummaryRole.class.getClassLoader());
        // The read-back intent is not taken from this parcel after this point, so the parcel can
        // be handed back.
        parcel.recycle();

        EditMemberPermissionSecondActivity screen = Robolectric.buildActivity(EditMemberPermissionSecondActivity.class, delivered)
                .setup().get();
        RecyclerView groups = shown(screen);
        assertEquals(1, groups.getAdapter().getItemCount());
        assertEquals("Records", ((TextView) groups.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // The click is expected to start the next screen, and Robolectric records that intent
        // instead of launching it.
        groups.getChildAt(0).performClick();
        Intent group = shadowOf(screen).getNextStartedActivity();
        RecyclerView permissions = shown(Robolectric.buildActivity(EditMemberPermissionThirdActivity.class, group).setup().get());
        assertEquals("Share records", ((TextView) permissions.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    /**
     * The screen is built without visible(), so its list gets no layout pass and would have no
     * child views. measure(0, 0) passes UNSPECIFIED specs, and the layout then gives the list a
     * 1080 by 4000 pixel frame. The parameter type lets the helper take both the second and the
     * third screen.
     */
    private static RecyclerView shown(WorkSheetSimpleSelectActivity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }
}
