package com.lorbedor.presentation.ui.worksheet.view;

public interface IAddWorkSheetFilterConditionContainer {
}
