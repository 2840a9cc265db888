package com.lorbedor;

/**
 * The constant copy of the app's resource ids that ButterKnife's {@code @BindView} annotations
 * name (annotation values must be constants). Each id is the same as in {@link R}; only the ids
 * that the code binds through R2 are here.
 */
public final class R2 {

	private R2() {
	}

	public static final class id {

		private id() {
		}

		public static final int cv_file = R.id.cv_file;
		public static final int fl_root = R.id.fl_root;
		public static final int iv_image = R.id.iv_image;
		public static final int iv_reupload = R.id.iv_reupload;
		public static final int iv_selected = R.id.iv_selected;
		public static final int ll_uploading_container = R.id.ll_uploading_container;
		public static final int nesScrollView = R.id.nesScrollView;
		public static final int recycleView = R.id.recycleView;
		public static final int refresh = R.id.refresh;
		public static final int space_top = R.id.space_top;
		public static final int tv_add_delegate = R.id.tv_add_delegate;
		public static final int tv_name = R.id.tv_name;
		public static final int tv_size = R.id.tv_size;
		public static final int tv_time = R.id.tv_time;
		public static final int tv_uploading_text = R.id.tv_uploading_text;
	}
}
