package net.selnoria.ehongsx;

public final class R {

    public static final class styleable {
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
        public static final int com_admob_android_ads_AdView_keywords = 3;

        public static final int com_admob_android_ads_AdView_refreshInterval = 4;

        public static final int[] com_admob_android_ads_AdView = {

                0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
                0x7f010004};
    }

    public static final class attr {
        public static final int backgroundColor = 0x7f010000;
        public static final int primaryTextColor = 0x7f010001;

        public static final int secondaryTextColor = 0x7f010002;
        public static final int keywords = 0x7f010003;
        public static final int refreshInterval = 0x7f010004;
    }

    public static final class drawable {
        public static final int icon = 0x7f020004;
        public static final int divder = 0x7f020003;

        public final static int bg0 = 0x7f020001;
        public final static int back = 0x7f020000;
        public final static int delete = 0x7f020002;
        public static final int today = 0x7f020007;
        public static final int yearbg = 0x7f020009;
        public static final int next = 0x7f020005;
        public static final int topbg = 0x7f020008;
        public static final int pre = 0x7f020006;

    }

    public static final class id {
        public final static int back = 0x7f050000;
        public final static int delete = 0x7f050002;
        public final static int todayDate = 0x7f050001;
        public final static int fonts = 0x7f050003;
        public final static int colors = 0x7f050004;
        public final static int size = 0x7f050005;
        public final static int editContent = 0x7f050006;

        public final static int item_s = 0x7f050008;
        public final static int item_p = 0x7f050009;
        public final static int todayMark = 0x7f050007;


        public static final int thisMonthEng = 0x7f05000d;
        public static final int displayYearMonth = 0x7f05000c;
        public static final int thisMonth = 0x7f05000e;
        public static final int preEng = 0x7f050010;
        public static final int preShu = 0x7f050011;
        public static final int today = 0x7f050012;
        public static final int nextEng = 0x7f050014;
        public static final int nextShu = 0x7f050015;
        public static final int pre = 0x7f05000f;
        public static final int next = 0x7f050013;
        public static final int ad = 0x7f050016;

        public static final int control = 0x7f05000b;
        public static final int content = 0x7f05000a;
    }

    public static final class layout {
        public final static int main = 0x7f030002;
        public final static int edit = 0x7f030000;
        public static final int list_item = 0x7f030001;
    }

    public static final class string {
        public static final int app_name = 0x7f040000;
    }
}
