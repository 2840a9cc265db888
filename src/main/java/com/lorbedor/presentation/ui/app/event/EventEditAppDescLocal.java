/*
 * Carries only the edited description text in one public field.
 */
package com.lorbedor.presentation.ui.app.event;

/**
 * 应用说明在本地编辑后的内容（未经接口保存）
 */
public class EventEditAppDescLocal {
    public String mContent;

    public EventEditAppDescLocal(String content) {
        this.mContent = content;
    }
}
