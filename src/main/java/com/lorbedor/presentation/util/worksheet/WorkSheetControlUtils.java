package com.lorbedor.presentation.util.worksheet;

public class WorkSheetControlUtils {
}
