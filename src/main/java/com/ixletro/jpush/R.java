package com.ixletro.jpush;

public final class R {
	
	public static final class style{
		public static final int MyDialogStyle = 0x7f0c00c5;
	}
	
	public static final class layout {
		public static final int jpush_popwin_layout = 0x7f040069;
		public static final int jpush_webview_layout = 0x7f04006a;
	}
	
	public static final class id {
		public static final int actionbarLayoutId = 0x7f0f016d;
		public static final int fullWebView = 0x7f0f0172;
		public static final int imgRichpushBtnBack = 0x7f0f016f;
		public static final int imgView = 0x7f0f0170;
		public static final int popLayoutId = 0x7f0f016b;
		public static final int rlRichpushTitleBar = 0x7f0f016e;
		public static final int tvRichpushTitle = 0x7f0f0171;
		public static final int wvPopwin = 0x7f0f016c;
	}
	
	public static final class drawable {
		public static final int ic_richpush_actionbar_back = 0x7f020096;
		public static final int ic_richpush_actionbar_divider = 0x7f020097;
		public static final int jpush_notification_icon = 0x7f02009b;
		public static final int richpush_btn_selector = 0x7f02009f;
	}
	
}
