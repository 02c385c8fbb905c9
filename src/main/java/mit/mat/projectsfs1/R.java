package mit.mat.projectsfs1;

public final class R {
    public static final class array {
        public static final int FColor=0x7f070004;
        public static final int FColorV=0x7f070005;
        public static final int FName=0x7f070002;
        public static final int FNameV=0x7f070003;
        public static final int FSize=0x7f070000;
        public static final int FSizeV=0x7f070001;
        public static final int MainTitles=0x7f070006;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int ic_sett=0x7f020001;
    }
    public static final class id {
        public static final int action_about=0x7f0a000a;
        public static final int action_settings=0x7f0a0009;
        public static final int button1=0x7f0a0003;
        public static final int button2=0x7f0a0004;
        public static final int checkBox1=0x7f0a0008;
        public static final int editText1=0x7f0a0005;
        public static final int imageView1=0x7f0a0000;
        public static final int listView1=0x7f0a0002;
        public static final int scrollView1=0x7f0a0007;
        public static final int textView1=0x7f0a0001;
        public static final int textView2=0x7f0a0006;
    }
    public static final class layout {
        public static final int activity_about=0x7f030000;
        public static final int activity_favorites=0x7f030001;
        public static final int activity_main=0x7f030002;
        public static final int activity_searching=0x7f030003;
        public static final int activity_sub=0x7f030004;
        public static final int content_activity=0x7f030005;
        public static final int list_item=0x7f030006;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class string {
        public static final int No=0x7f06000c;
        public static final int Yes=0x7f06000b;
        public static final int about_text=0x7f060009;
        public static final int action_about=0x7f060002;
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int color_summ=0x7f060005;
        public static final int delOK=0x7f06000a;
        public static final int font_settc=0x7f060008;
        public static final int font_settn=0x7f060007;
        public static final int font_setts=0x7f060006;
        public static final int name_summ=0x7f060004;
        public static final int size_summ=0x7f060003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
    public static final class xml {
        public static final int settings=0x7f040000;
    }
}
