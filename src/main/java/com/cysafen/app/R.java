package com.cysafen.app;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int fade_in                        = 0x7f01001c;
        public static int fade_in_up                     = 0x7f01001d;
    }

    public static final class array {
        private array() {}

        public static int countries                      = 0x7f030000;
        public static int time_slots                     = 0x7f030001;
    }

    public static final class color {
        private color() {}

        public static int background                     = 0x7f06001d;
        public static int blue_dark                      = 0x7f060022;
        public static int blue_light                     = 0x7f060023;
        public static int blue_primary                   = 0x7f060024;
        public static int blue_surface                   = 0x7f060025;
        public static int error                          = 0x7f06005e;
        public static int gray_100                       = 0x7f060063;
        public static int gray_200                       = 0x7f060064;
        public static int gray_300                       = 0x7f060065;
        public static int gray_400                       = 0x7f060066;
        public static int gray_50                        = 0x7f060067;
        public static int gray_500                       = 0x7f060068;
        public static int gray_600                       = 0x7f060069;
        public static int gray_700                       = 0x7f06006a;
        public static int gray_800                       = 0x7f06006b;
        public static int gray_900                       = 0x7f06006c;
        public static int gray_border                    = 0x7f06006d;
        public static int gray_text                      = 0x7f06006e;
        public static int green_dark                     = 0x7f06006f;
        public static int green_light                    = 0x7f060070;
        public static int green_primary                  = 0x7f060071;
        public static int green_surface                  = 0x7f060072;
        public static int info                           = 0x7f060075;
        public static int success                        = 0x7f060311;
        public static int surface                        = 0x7f060312;
        public static int surface_variant                = 0x7f060313;
        public static int text_dark                      = 0x7f06031a;
        public static int warning                        = 0x7f06031d;
        public static int white                          = 0x7f06031e;
    }

    public static final class drawable {
        private drawable() {}

        public static int bg_bottom_sheet               = 0x7f080079;
        public static int bg_code_badge                  = 0x7f08007a;
        public static int bg_gradient_button             = 0x7f08007b;
        public static int bg_header_curved               = 0x7f08007c;
        public static int bg_input                       = 0x7f08007d;
        public static int bg_menu_card                   = 0x7f08007e;
        public static int bg_menu_card_green             = 0x7f08007f;
        public static int bg_timeline_active             = 0x7f080080;
        public static int bg_timeline_dot                = 0x7f080081;
        public static int bg_timeline_inactive           = 0x7f080082;
        public static int bg_tracking_input              = 0x7f080083;
        public static int dot_active                     = 0x7f080093;
        public static int dot_inactive                   = 0x7f080094;
        public static int ic_arrow_right                 = 0x7f080096;
        public static int ic_calc_nav                    = 0x7f080097;
        public static int ic_calculator_white            = 0x7f080098;
        public static int ic_check                      = 0x7f08009f;
        public static int ic_contact                    = 0x7f0800a2;
        public static int ic_dollar                     = 0x7f0800a3;
        public static int ic_error                      = 0x7f0800a4;
        public static int ic_history                    = 0x7f0800a5;
        public static int ic_home_nav                   = 0x7f0800a6;
        public static int ic_info                       = 0x7f0800a7;
        public static int ic_lock                       = 0x7f0800a9;
        public static int ic_logo                       = 0x7f0800aa;
        public static int ic_logo_splash                = 0x7f0800ab;
        public static int ic_logout                     = 0x7f0800ac;
        public static int ic_orders                     = 0x7f0800b4;
        public static int ic_packages                   = 0x7f0800b5;
        public static int ic_person                     = 0x7f0800b6;
        public static int ic_pickup                     = 0x7f0800b7;
        public static int ic_privacy                    = 0x7f0800b8;
        public static int ic_search                     = 0x7f0800b9;
        public static int ic_search_white               = 0x7f0800bb;
        public static int ic_terms                      = 0x7f0800bc;
        public static int ic_truck                     = 0x7f0800bd;
    }

    public static final class id {
        private id() {}

        public static int actvDestination               = 0x7f090046;
        public static int actvOrigin                     = 0x7f090047;
        public static int addressesFragment              = 0x7f090049;
        public static int bottomNav                      = 0x7f090063;
        public static int btnAction                      = 0x7f090069;
        public static int btnCalculate                   = 0x7f09006a;
        public static int btnConsolidate                 = 0x7f09006b;
        public static int btnCreateOrder                 = 0x7f09006c;
        public static int btnLogin                       = 0x7f09006d;
        public static int btnLogout                      = 0x7f09006e;
        public static int btnNext                        = 0x7f09006f;
        public static int btnNotifications               = 0x7f090070;
        public static int btnReadFirst                   = 0x7f090071;
        public static int btnRetry                       = 0x7f090072;
        public static int btnSkip                        = 0x7f090073;
        public static int btnTrack                       = 0x7f090074;
        public static int btnWarning                     = 0x7f090075;
        public static int calculatorFragment             = 0x7f090078;
        public static int cardContact                    = 0x7f09007b;
        public static int cardHowItWorks                 = 0x7f09007c;
        public static int cardInfo                       = 0x7f09007d;
        public static int cardOrder                      = 0x7f09007e;
        public static int cardOrders                     = 0x7f09007f;
        public static int cardPackages                   = 0x7f090080;
        public static int cardPickup                     = 0x7f090081;
        public static int cardPrivacy                    = 0x7f090082;
        public static int cardTerms                      = 0x7f090083;
        public static int chipGeneral                    = 0x7f09008f;
        public static int chipPequeno                    = 0x7f090090;
        public static int chipSobre                      = 0x7f090091;
        public static int dotsLayout                     = 0x7f0900bf;
        public static int emptyState                     = 0x7f0900d2;
        public static int errorState                     = 0x7f0900d8;
        public static int etCode                         = 0x7f0900d9;
        public static int etHeight                       = 0x7f0900da;
        public static int etLength                       = 0x7f0900db;
        public static int etPassword                     = 0x7f0900dc;
        public static int etUsername                     = 0x7f0900dd;
        public static int etWeight                       = 0x7f0900de;
        public static int etWidth                        = 0x7f0900df;
        public static int homeFragment                   = 0x7f090102;
        public static int ivLogo                         = 0x7f090113;
        public static int layoutDimensions               = 0x7f090118;
        public static int layoutPeso                     = 0x7f090119;
        public static int layoutResult                   = 0x7f09011a;
        public static int layoutResults                  = 0x7f09011b;
        public static int loaderContainer               = 0x7f090125;
        public static int loginNav                       = 0x7f090127;
        public static int navCalc                        = 0x7f090166;
        public static int navHome                        = 0x7f090167;
        public static int navOrder                       = 0x7f090168;
        public static int navPackages                    = 0x7f090169;
        public static int navTrack                       = 0x7f09016a;
        public static int nav_graph                      = 0x7f09016c;
        public static int nav_host_fragment              = 0x7f09016d;
        public static int progressBar                    = 0x7f0901a4;
        public static int rvAddresses                    = 0x7f0901b7;
        public static int rvHistory                      = 0x7f0901b8;
        public static int rvPackages                     = 0x7f0901b9;
        public static int swipeRefresh                   = 0x7f0901fb;
        public static int tilPassword                    = 0x7f09021a;
        public static int tilUsername                    = 0x7f09021b;
        public static int trackingFragment               = 0x7f090225;
        public static int tvAppName                      = 0x7f09022e;
        public static int tvBillableWeight               = 0x7f09022f;
        public static int tvCarrierName                  = 0x7f090230;
        public static int tvCity                         = 0x7f090231;
        public static int tvClientCode                   = 0x7f090232;
        public static int tvCode                         = 0x7f090233;
        public static int tvCount                        = 0x7f090234;
        public static int tvCountry                      = 0x7f090235;
        public static int tvDate                         = 0x7f090236;
        public static int tvDelivery                     = 0x7f090237;
        public static int tvDescription                  = 0x7f090238;
        public static int tvDest                         = 0x7f090239;
        public static int tvDetail                       = 0x7f09023a;
        public static int tvDimensionsToggle             = 0x7f09023b;
        public static int tvEmail                        = 0x7f09023c;
        public static int tvEmoji                        = 0x7f09023d;
        public static int tvError                        = 0x7f09023e;
        public static int tvEta                          = 0x7f09023f;
        public static int tvFlag                         = 0x7f090240;
        public static int tvForgot                       = 0x7f090241;
        public static int tvHistoryTitle                 = 0x7f090242;
        public static int tvLoading                      = 0x7f090243;
        public static int tvLocation                     = 0x7f090244;
        public static int tvOrigin                       = 0x7f090245;
        public static int tvPrice                        = 0x7f090246;
        public static int tvPricePerKg                   = 0x7f090247;
        public static int tvRegister                     = 0x7f090248;
        public static int tvStatus                       = 0x7f090249;
        public static int tvStatusBadge                  = 0x7f09024a;
        public static int tvSubtitle                     = 0x7f09024b;
        public static int tvTitle                        = 0x7f09024c;
        public static int tvTypeHint                     = 0x7f09024d;
        public static int tvWarehouse                    = 0x7f09024e;
        public static int tvWeight                       = 0x7f09024f;
        public static int tvWeightDims                   = 0x7f090250;
        public static int tvWeightInfo                   = 0x7f090251;
        public static int tvWelcome                      = 0x7f090252;
        public static int viewCarrierColor               = 0x7f090259;
        public static int viewLine                       = 0x7f09025a;
        public static int viewPager                      = 0x7f09025b;
        public static int webView                        = 0x7f090264;
    }

    public static final class layout {
        private layout() {}

        public static int activity_login                 = 0x7f0c001c;
        public static int activity_main                  = 0x7f0c001d;
        public static int activity_onboarding            = 0x7f0c001e;
        public static int activity_splash                = 0x7f0c001f;
        public static int activity_web                   = 0x7f0c0020;
        public static int fragment_addresses             = 0x7f0c0031;
        public static int fragment_calculator            = 0x7f0c0032;
        public static int fragment_home                  = 0x7f0c0033;
        public static int fragment_packages              = 0x7f0c0034;
        public static int fragment_tracking              = 0x7f0c0035;
        public static int item_address                   = 0x7f0c0038;
        public static int item_carrier_result            = 0x7f0c0039;
        public static int item_onboarding                = 0x7f0c003a;
        public static int item_package                   = 0x7f0c003b;
        public static int item_timeline                  = 0x7f0c003c;
    }

    public static final class menu {
        private menu() {}

        public static int bottom_nav                     = 0x7f0e0000;
        public static int bottom_nav_menu                = 0x7f0e0001;
        public static int bottom_nav_web                 = 0x7f0e0002;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher                    = 0x7f0f0000;
        public static int ic_launcher_round              = 0x7f0f0001;
    }

    public static final class navigation {
        private navigation() {}

        public static int nav_graph                      = 0x7f100000;
    }

    public static final class string {
        private string() {}

        public static int app_name                       = 0x7f12001c;
        public static int btn_calculate                  = 0x7f120024;
        public static int btn_track                      = 0x7f120025;
        public static int error_connection               = 0x7f120033;
        public static int hint_tracking_code             = 0x7f120039;
        public static int menu_home                     = 0x7f120062;
        public static int menu_more                     = 0x7f120063;
        public static int menu_tracking                 = 0x7f120064;
        public static int no_results                    = 0x7f1200a5;
        public static int welcome_title                 = 0x7f1200b2;
    }

    public static final class style {
        private style() {}

        public static int MenuCard                       = 0x7f13013d;
        public static int MenuCardGreen                  = 0x7f13013e;
        public static int MenuCardHighlight              = 0x7f13013f;
        public static int Theme_CysaFen                  = 0x7f130231;
        public static int Theme_CysaFen_Login            = 0x7f130232;
        public static int Theme_CysaFen_Main             = 0x7f130233;
        public static int Theme_CysaFen_Splash           = 0x7f130234;
        public static int Theme_CysaFen_Web              = 0x7f130235;
    }
}
