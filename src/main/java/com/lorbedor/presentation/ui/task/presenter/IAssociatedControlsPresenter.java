package com.lorbedor.presentation.ui.task.presenter;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.domain.viewdata.task.vm.AssociatedControlsVM;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.ArrayList;

/**
 * Records (of type) that a source (source_type / source_id) can be linked to, searched by
 * keywords; after a task is linked, the chosen people are added to it.
 */
public interface IAssociatedControlsPresenter extends IPresenter {

    void setData(int type, int sourceType, String sourceId);

    void setKeyWords(String keywords);

    void addMemberToTask(AssociatedControlsVM vm, ArrayList<Contact> contacts);
}
