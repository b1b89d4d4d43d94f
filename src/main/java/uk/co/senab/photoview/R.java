package uk.co.senab.photoview;

public final class R {
    public static final class id {
        public static final int btn1 = 0x7f0c0143;
        public static final int btn2 = 0x7f0c0144;
        public static final int btn3 = 0x7f0c0145;
    }
    public static final class layout {
        public static final int main = 0x7f030078;
        public static final int test = 0x7f030080;
    }
    public static final class string {
        public static final int app_name = 0x7f07004a;
    }
}
