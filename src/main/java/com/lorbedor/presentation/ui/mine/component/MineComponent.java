/*
 * Dagger component that performs field injection for a set of settings, profile, company,
 * PDA-button and personal-status screens and fragments. It takes bindings from MineModule and
 * ViewDataModule and reuses those exposed by ApplicationComponent, so an ApplicationComponent
 * instance must be supplied to the generated builder before build(); otherwise build() throws. A
 * screen builds or obtains an instance, then calls the matching inject overload so its @Inject
 * fields are filled before they are used. Bindings marked @PerActivity live as long as the
 * component instance that created them.
 */
package com.lorbedor.presentation.ui.mine.component;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.app.CustomNavActivity;
import com.lorbedor.presentation.ui.mine.AddPdaBindBtnActivity;
import com.lorbedor.presentation.ui.mine.BindEmailFragment;
import com.lorbedor.presentation.ui.mine.CompanyCheckPendingListActivity;
import com.lorbedor.presentation.ui.mine.CompanyInvitationActivity;
import com.lorbedor.presentation.ui.mine.CompanyNetworkActivity;
import com.lorbedor.presentation.ui.mine.CreateCompanySuccessActivity;
import com.lorbedor.presentation.ui.mine.DeveloperConfigActivity;
import com.lorbedor.presentation.ui.mine.EditCompanyCardActivity;
import com.lorbedor.presentation.ui.mine.NewPasswordFragment;
import com.lorbedor.presentation.ui.mine.OwnPushTestActivity;
import com.lorbedor.presentation.ui.mine.PDAQuickBtnListActivity;
import com.lorbedor.presentation.ui.mine.PasswordVerifyFragment;
import com.lorbedor.presentation.ui.mine.PersonalProfileActivity;
import com.lorbedor.presentation.ui.mine.PrivacySettingActivity;
import com.lorbedor.presentation.ui.mine.PushSettingsActivity;
import com.lorbedor.presentation.ui.mine.SecuritySettingActivity;
import com.lorbedor.presentation.ui.mine.SelectDepartmentActivity;
import com.lorbedor.presentation.ui.mine.SelectJobsActivity;
import com.lorbedor.presentation.ui.mine.SystemSettingActivity;
import com.lorbedor.presentation.ui.mine.fragment.EditPersonStatusDetailFragment;
import com.lorbedor.presentation.ui.mine.fragment.SelectPersonalStatusFragment;
import com.lorbedor.presentation.ui.mine.fragment.SelectPersonalStatusListFragment;
import com.lorbedor.presentation.ui.mine.module.MineModule;

import dagger.Component;

/**
 * Bindings marked with this scope are created once per component instance and reused for every
 * inject call made on that instance. Unscoped bindings are created again for each request.
 */
@PerActivity
@Component(dependencies = {ApplicationComponent.class}, modules = {MineModule.class, ViewDataModule.class})
public interface MineComponent {
    // Each overload is chosen by the argument's static type, so only members declared on that
    // exact class and its supertypes are filled. A subclass passed through a supertype-typed
    // reference gets none of its own @Inject fields.
    void inject(PushSettingsActivity pushSettingsActivity);

    void inject(SystemSettingActivity systemSettingActivity);

    void inject(DeveloperConfigActivity developerConfigActivity);

    void inject(PrivacySettingActivity privacySettingActivity);

    void inject(SecuritySettingActivity securitySettingActivity);

    void inject(PersonalProfileActivity personalProfileActivity);

    void inject(CompanyNetworkActivity companyNetworkActivity);

    void inject(CompanyInvitationActivity companyInvitationActivity);

    void inject(CompanyCheckPendingListActivity companyCheckPendingListActivity);

    void inject(EditCompanyCardActivity editCompanyCardActivity);

    void inject(CreateCompanySuccessActivity createCompanySuccessActivity);

    void inject(PDAQuickBtnListActivity pdaQuickBtnListActivity);

    void inject(AddPdaBindBtnActivity addPdaBindBtnActivity);

    // This activity lives outside the mine package but still draws its dependencies from this
    // component's modules.
    void inject(CustomNavActivity customNavActivity);

    void inject(SelectDepartmentActivity selectDepartmentActivity);

    void inject(SelectJobsActivity selectJobsActivity);

    void inject(OwnPushTestActivity pushTestActivity);

    // Fragments use the same bindings as the activities. Whether @PerActivity objects are shared
    // with the host activity depends on whether the fragment uses the host's component instance or
    // builds a new one.
    void inject(BindEmailFragment bindEmailFragment);

    void inject(PasswordVerifyFragment passwordVerifyFragment);

    void inject(NewPasswordFragment newPasswordFragment);

    void inject(SelectPersonalStatusFragment selectPersonalStatusFragment);

    void inject(EditPersonStatusDetailFragment editPersonStatusDetailFragment);

    void inject(SelectPersonalStatusListFragment selectPersonalStatusListFragment);
}
