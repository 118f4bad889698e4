package sb.caloriequard;

/**
 * Stores all resource ids.
 */

public final class R {
    public static final class attr 
        {
        }
     public static final class drawable
        {
        public static final int anim_stop1=0x7f020000;
        public static final int anim_stop10=0x7f020001;
        public static final int anim_stop11=0x7f020002;
        public static final int anim_stop12=0x7f020003;
        public static final int anim_stop13=0x7f020004;
        public static final int anim_stop14=0x7f020005;
        public static final int anim_stop15=0x7f020006;
        public static final int anim_stop2=0x7f020007;
        public static final int anim_stop3=0x7f020008;
        public static final int anim_stop4=0x7f020009;
        public static final int anim_stop5=0x7f02000a;
        public static final int anim_stop6=0x7f02000b;
        public static final int anim_stop7=0x7f02000c;
        public static final int anim_stop8=0x7f02000d;
        public static final int anim_stop9=0x7f02000e;
        public static final int app_help=0x7f02000f;
        public static final int apple=0x7f020010;
        public static final int blue_button_selector=0x7f020011;
        public static final int btn_blue_default=0x7f020012;
        public static final int btn_blue_pressed=0x7f020013;
        public static final int btn_gray_default=0x7f020014;
        public static final int btn_gray_pressed=0x7f020015;
        public static final int btn_menu_normal=0x7f020016;
        public static final int btn_menu_normal_disable=0x7f020017;
        public static final int btn_yellow_default=0x7f020018;
        public static final int btn_yellow_pressed=0x7f020019;
        public static final int calendar=0x7f02001a;
        public static final int calorie_alert_gradiet_selector=0x7f02001b;
        public static final int cross=0x7f02001c;
        public static final int custom_edit_text_selector=0x7f02001d;
        public static final int custom_progress_indeterminate=0x7f02001e;
        public static final int editbox_background_disabled=0x7f02001f;
        public static final int editbox_background_focused=0x7f020020;
        public static final int editbox_background_normal=0x7f020021;
        public static final int editbox_background_selected=0x7f020022;
        public static final int expandable_list_title=0x7f020023;
        public static final int expandable_list_title_expanded=0x7f020024;
        public static final int fat_man=0x7f020025;
        public static final int gradient_selector=0x7f020026;
        public static final int gray_button_selector=0x7f020027;
        public static final int grid_border=0x7f020028;
        public static final int head_welcome_gradient=0x7f020029;
        public static final int history1_active=0x7f02002a;
        public static final int history2_active=0x7f02002b;
        public static final int history3_active=0x7f02002c;
        public static final int history4_active=0x7f02002d;
        public static final int history_idle=0x7f02002e;
        public static final int ic_banana=0x7f02002f;
        public static final int ic_bike=0x7f020030;
        public static final int ic_food=0x7f020031;
        public static final int ic_gym=0x7f020032;
        public static final int ic_run=0x7f020033;
        public static final int icon=0x7f020034;
        public static final int icon_add_own_exercise=0x7f020035;
        public static final int icon_add_own_meal=0x7f020036;
        public static final int icon_apple=0x7f020037;
        public static final int icon_back_black=0x7f020038;
        public static final int icon_circle_green=0x7f020039;
        public static final int icon_circle_red=0x7f02003a;
        public static final int icon_clock=0x7f02003b;
        public static final int icon_close=0x7f02003c;
        public static final int icon_cross_alert_button=0x7f02003d;
        public static final int icon_doctor=0x7f02003e;
        public static final int icon_info=0x7f02003f;
        public static final int icon_meal=0x7f020040;
        public static final int icon_more=0x7f020041;
        public static final int icon_ok=0x7f020042;
        public static final int icon_ok2=0x7f020043;
        public static final int icon_smile=0x7f020044;
        public static final int icon_warn=0x7f020045;
        public static final int image_for_rotation=0x7f020046;
        public static final int info_letter=0x7f020047;
        public static final int language=0x7f020048;
        public static final int line=0x7f020049;
        public static final int main_background=0x7f02004a;
        public static final int main_icon=0x7f02004b;
        public static final int measure=0x7f02004c;
        public static final int menu_button_selector=0x7f02004d;
        public static final int menu_history=0x7f02004e;
        public static final int progress_background=0x7f02004f;
        public static final int progress_bar_selector=0x7f020050;
        public static final int red_gradient_selectror=0x7f020051;
        public static final int spinner_disabled=0x7f020052;
        public static final int spinner_normal=0x7f020053;
        public static final int spinner_selected=0x7f020054;
        public static final int spinner_selectror=0x7f020055;
        public static final int splash=0x7f020056;
        public static final int strawberry=0x7f020057;
        public static final int tab_selector_calories=0x7f020058;
        public static final int tab_selector_fats=0x7f020059;
        public static final int tab_selector_proteins=0x7f02005a;
        public static final int tab_selectror_carbohydrates=0x7f02005b;
        public static final int transparent_background=0x7f02005c;
        public static final int welcome_button_idle=0x7f02005d;
        public static final int welcome_button_pressed=0x7f02005e;
        public static final int welcome_inscription=0x7f02005f;
        public static final int welcome_menu_button_selector=0x7f020060;
        public static final int yellow_button_selector=0x7f020061;
    }

     public static final class id
        {
        public static final int Button01=0x7f08004b;
        public static final int GridItem=0x7f080082;
        public static final int ImageView_carbohydrates=0x7f080049;
        public static final int ImageView_fats=0x7f080048;
        public static final int ImageView_protein=0x7f08004a;
        public static final int LinearLayout=0x7f080010;
        public static final int LinearLayout01=0x7f080060;
        public static final int OkAlertButton=0x7f080017;
        public static final int OkButton=0x7f080033;
        public static final int TextView01=0x7f08000f;
        public static final int TextView02=0x7f08003f;
        public static final int accept_button=0x7f080005;
        public static final int add=0x7f080088;
        public static final int add_exercise_button=0x7f080080;
        public static final int add_exercise_et=0x7f080000;
        public static final int add_exercise_tv=0x7f080001;
        public static final int add_meal_button=0x7f080081;
        public static final int add_meal_et=0x7f08000c;
        public static final int add_meal_tv=0x7f08000b;
        public static final int add_own_exercise=0x7f08008c;
        public static final int add_own_meal=0x7f08008b;
        public static final int age_et=0x7f080053;
        public static final int age_tv=0x7f080054;
        public static final int animation=0x7f080032;
        public static final int back=0x7f08003a;
        public static final int back_bt=0x7f08001d;
        public static final int bmi=0x7f08005d;
        public static final int bmi_title=0x7f08005c;
        public static final int breakfast_radio=0x7f080019;
        public static final int button_ok=0x7f080077;
        public static final int calories=0x7f080057;
        public static final int calories_desc_tv=0x7f08003e;
        public static final int calories_et=0x7f080026;
        public static final int calories_message=0x7f080059;
        public static final int calories_tv=0x7f080027;
        public static final int calories_value_tv=0x7f080044;
        public static final int carbohydrates_desc_tv=0x7f080045;
        public static final int carbohydrates_et=0x7f080029;
        public static final int carbohydrates_tv=0x7f08002a;
        public static final int carbohydrates_value_tv=0x7f080047;
        public static final int choose_diet_spinner=0x7f080076;
        public static final int choose_language=0x7f08008d;
        public static final int decimal_et=0x7f08006f;
        public static final int decimal_plus_bt=0x7f080071;
        public static final int diet_assistant_tv=0x7f08004c;
        public static final int diet_description_tv=0x7f080078;
        public static final int dinner_radio=0x7f08001b;
        public static final int do_exercise_button=0x7f080030;
        public static final int do_not_eat_tv=0x7f080031;
        public static final int dot=0x7f080070;
        public static final int edit=0x7f080089;
        public static final int et_progress=0x7f08000a;
        public static final int famale_radio=0x7f08004e;
        public static final int fats_desc_tv=0x7f080042;
        public static final int fats_et=0x7f08002b;
        public static final int fats_tv=0x7f08002c;
        public static final int fats_value_tv=0x7f080041;
        public static final int found_exercise_expandable_list_view=0x7f080008;
        public static final int found_meals_expandable_list_view=0x7f08000d;
        public static final int gi_et=0x7f08002d;
        public static final int gi_tv=0x7f08002e;
        public static final int gi_tv_label=0x7f080040;
        public static final int glycemicIndex_tv=0x7f080064;
        public static final int grid_item_image=0x7f080083;
        public static final int grid_item_text=0x7f080084;
        public static final int growth_et=0x7f080050;
        public static final int growth_tv=0x7f08004f;
        public static final int high_gi_tv=0x7f080063;
        public static final int icon_own_alert_with_button=0x7f080011;
        public static final int ideal_weight=0x7f08005b;
        public static final int idel_weight_title=0x7f08005a;
        public static final int imageView1=0x7f080002;
        public static final int info_button=0x7f08005e;
        public static final int informationButton=0x7f080065;
        public static final int intiger_et=0x7f08006d;
        public static final int kcal_h_et=0x7f080021;
        public static final int kg_to_lose_et=0x7f08005f;
        public static final int kg_to_lose_title=0x7f080058;
        public static final int legen_your_result_tv=0x7f08006a;
        public static final int legend_limit=0x7f080067;
        public static final int legend_limit_tv=0x7f080069;
        public static final int legend_your_result=0x7f080068;
        public static final int level_of_activity_spinner=0x7f080056;
        public static final int level_of_activiy_tv=0x7f080055;
        public static final int line=0x7f080012;
        public static final int linearLayout1=0x7f08003b;
        public static final int lunch_radio=0x7f08001a;
        public static final int male_radio=0x7f08004d;
        public static final int menu_button=0x7f080003;
        public static final int message=0x7f080038;
        public static final int minus_decimal=0x7f08006e;
        public static final int minus_integer=0x7f08006b;
        public static final int name_et=0x7f08001f;
        public static final int name_tv=0x7f080020;
        public static final int ok_button=0x7f080072;
        public static final int options=0x7f080087;
        public static final int options3=0x7f08008a;
        public static final int opts_grid=0x7f08007c;
        public static final int other_radio=0x7f08001c;
        public static final int plus_integer=0x7f08006c;
        public static final int portion_desc_et=0x7f080024;
        public static final int portion_desc_tv=0x7f080023;
        public static final int portion_et=0x7f080025;
        public static final int portion_tv=0x7f080022;
        public static final int protein_et=0x7f080028;
        public static final int protein_tv=0x7f080043;
        public static final int protein_value_tv=0x7f080046;
        public static final int radioEN=0x7f080037;
        public static final int radioGroup=0x7f080018;
        public static final int radioGroup1=0x7f080034;
        public static final int radioPL=0x7f080036;
        public static final int reject=0x7f080016;
        public static final int relativeInScroll=0x7f080014;
        public static final int relativeLayout1=0x7f08001e;
        public static final int rowTextView=0x7f08007a;
        public static final int rowTextView_spinner=0x7f080079;
        public static final int say_button=0x7f080004;
        public static final int scrollView=0x7f080075;
        public static final int scrollView1=0x7f080013;
        public static final int selectdiet_tv=0x7f080074;
        public static final int selected_diet_title_tv=0x7f08007e;
        public static final int selected_diet_value_tv=0x7f08007f;
        public static final int serves_et=0x7f08000e;
        public static final int spinner1=0x7f080039;
        public static final int subtitle1_tv=0x7f08003c;
        public static final int textView1=0x7f080009;
        public static final int textView_gi=0x7f080035;
        public static final int time_et=0x7f080006;
        public static final int time_tv=0x7f080007;
        public static final int title=0x7f080015;
        public static final int title_layout=0x7f08007d;
        public static final int title_progress_bar=0x7f080086;
        public static final int title_tv=0x7f08003d;
        public static final int todays_result=0x7f080085;
        public static final int tvChild=0x7f080061;
        public static final int tvGroup=0x7f080062;
        public static final int want_eat_button=0x7f08002f;
        public static final int warn_message=0x7f08007b;
        public static final int weight_et=0x7f080052;
        public static final int weight_tv=0x7f080051;
        public static final int word_list=0x7f080073;
        public static final int xy_plot=0x7f080066;
    }
    
     public static final class layout
        {
        public static final int add_exercise=0x7f030000;
        public static final int add_meal=0x7f030001;
        public static final int add_meal_alert=0x7f030002;
        public static final int add_own_exercise=0x7f030003;
        public static final int add_own_meal=0x7f030004;
        public static final int calorie_level_exceeded_alert=0x7f030005;
//choose language
        public static final int choose_language=0x7f030006;
        public static final int custom_alert=0x7f030007;
        public static final int daily_history=0x7f030008;
        public static final int daily_history_main_tab=0x7f030009;
        public static final int diet_assistant=0x7f03000a;
        public static final int diet_assistant_alert=0x7f03000b;
        public static final int diet_assistant_final_alert=0x7f03000c;
        public static final int diet_assistant_user_parameters_alert=0x7f03000d;
//expandable list children layout
        public static final int expandable_list_child_layout=0x7f03000e;
//expandable list group layout
        public static final int expandable_list_group_layout=0x7f03000f;
        public static final int gi_alert=0x7f030010;
        public static final int gi_info_alert=0x7f030011;
//help
        public static final int help=0x7f030012;
//history_calories
        public static final int history_calories=0x7f030013;
//history_carbohydrates
        public static final int history_carbohudrates=0x7f030014;
//history_fats
        public static final int history_fats=0x7f030015;
//history
        public static final int history_main_tab=0x7f030016;
//history_proteins
        public static final int history_proteins=0x7f030017;
        public static final int large_info_alert=0x7f030018;
        public static final int market_redirect_alert=0x7f030019;
        public static final int plot=0x7f03001a;
        public static final int plot_main_tab=0x7f03001b;
        public static final int portion_picker=0x7f03001c;
        public static final int recognize_world_alert=0x7f03001d;
        public static final int select_diet=0x7f03001e;
//row for spinner
        public static final int simplerow_spinner=0x7f03001f;
        public static final int simplerow_world_list=0x7f030020;
        public static final int splash=0x7f030021;
        public static final int warning=0x7f030022;
        public static final int welcome=0x7f030023;
        public static final int welcome_grid_item=0x7f030024;
        public static final int window_title=0x7f030025;
    }

     public static final class menu
        {
        public static final int add_exercise_menu=0x7f070000;
        public static final int add_meal_menu=0x7f070001;
        public static final int welcome_menu=0x7f070002;
       }

     public static final class raw
       {
       public static final int ambulance=0x7f040000;
       }

     public static final class string
        {
        public static final int ExcerciceAdd=0x7f05006a;
        public static final int FoodAdd=0x7f05006b;
        public static final int Gi=0x7f05004b;
        public static final int Gi_short=0x7f05006c;
        public static final int Weight_gram=0x7f05006d;
        public static final int accept=0x7f050026;
        public static final int addExercise=0x7f050007;
        public static final int addMeal=0x7f050006;
        public static final int adding_exercise=0x7f050032;
        public static final int adding_exercise2=0x7f050072;
        public static final int adding_meal=0x7f050034;
        public static final int adding_own_exercise=0x7f050061;
        public static final int adding_own_meal=0x7f05005e;
        public static final int adding_product=0x7f050071;
        public static final int after=0x7f05008d;
        public static final int age=0x7f05003b;
        public static final int allDay=0x7f050048;
        public static final int app_help=0x7f050059;
        public static final int app_name=0x7f050001;
        public static final int attention=0x7f050050;
        public static final int available_in_paid_ver=0x7f05008c;
        public static final int average_active_lifestyle=0x7f05003f;
        public static final int back=0x7f050010;
        public static final int bad_data=0x7f05007e;
        public static final int bmi_info=0x7f050057;
        public static final int breakfast=0x7f050043;
        public static final int calculated=0x7f050085;
        public static final int calories=0x7f050016;
        public static final int cancel=0x7f050031;
        public static final int carbohydrates=0x7f050017;
        public static final int carbohydrates_short=0x7f050066;
        public static final int charts=0x7f05008e;
        public static final int choose_laguage=0x7f050089;
        public static final int closing_app=0x7f05002f;
        public static final int correct_weight=0x7f050058;
        public static final int dailyDemand=0x7f05004f;
        public static final int daily_calories_eat=0x7f05007f;
        public static final int daily_history=0x7f05002c;
        public static final int diet_antyrakowa=0x7f050075;
        public static final int diet_antyrakowa_desc=0x7f050079;
        public static final int diet_assistant=0x7f050036;
        public static final int diet_assistant_menu=0x7f050042;
        public static final int diet_dash=0x7f050078;
        public static final int diet_dash_desc=0x7f05007c;
        public static final int diet_detoks=0x7f050076;
        public static final int diet_detoks_desc=0x7f05007a;
        public static final int diet_montignaca=0x7f050077;
        public static final int diet_montignaca_desc=0x7f05007b;
        public static final int diet_not_selected=0x7f050024;
        public static final int diet_not_selected_select_it=0x7f050025;
        public static final int dinner=0x7f050045;
        public static final int downolad=0x7f05008a;
        public static final int drink_water_and_chew_gum=0x7f050055;
        public static final int edit=0x7f050027;
        public static final int edit_own_exercise=0x7f050060;
        public static final int edit_own_meal=0x7f05005f;
        public static final int editing_exercise=0x7f050073;
        public static final int editing_product=0x7f050074;
        public static final int enter=0x7f05000a;
        public static final int enterMeal=0x7f050008;
        public static final int enter_type_of_exercise=0x7f05001a;
        public static final int exercise_added=0x7f050033;
        public static final int exercise_edited=0x7f050070;
        public static final int exercises=0x7f05002b;
        public static final int famale=0x7f050038;
        public static final int fats=0x7f050018;
        public static final int feelEditText=0x7f050069;
        public static final int fill_weight_to_lose=0x7f05005a;
        public static final int first_level_kcal_description=0x7f05001d;
        public static final int first_level_of_diet=0x7f050021;
        public static final int getting_exercises=0x7f05004a;
        public static final int getting_products=0x7f050049;
        public static final int give_portion=0x7f050086;
        public static final int good_decision=0x7f050083;
        public static final int growth=0x7f05003a;
        public static final int hello=0x7f050000;
        public static final int help=0x7f05004e;
        public static final int high_gi_index=0x7f050056;
        public static final int history=0x7f050005;
        public static final int history_of_diet=0x7f05000b;
        public static final int history_title_calories=0x7f050014;
        public static final int history_title_carbohydrates=0x7f050013;
        public static final int history_title_fats=0x7f050011;
        public static final int history_title_proteins=0x7f050012;
        public static final int how_many_kg_per_week=0x7f050082;
        public static final int i_give_up_eating=0x7f050054;
        public static final int i_kwon_bu_i_will_continue=0x7f050052;
        public static final int ideal_weigh_desc=0x7f050080;
        public static final int index_glicemic=0x7f05004c;
        public static final int info_about_gi=0x7f05004d;
        public static final int jo_jo_description=0x7f050051;
        public static final int kind_of_meal=0x7f050047;
        public static final int level_of_activity=0x7f05003c;
        public static final int lightly_active_lifestyle=0x7f05003e;
        public static final int limit=0x7f05001b;
        public static final int lunch=0x7f050044;
        public static final int male=0x7f050037;
        public static final int mass=0x7f050063;
        public static final int meal_added=0x7f050035;
        public static final int meal_name=0x7f050062;
        public static final int meals=0x7f05002a;
        public static final int monthly_history=0x7f05002e;
        public static final int more=0x7f050088;
        public static final int more_exercises_in_paid_ver=0x7f050090;
        public static final int more_foods_in_paid_ver=0x7f05008f;
        public static final int more_options_under_menu=0x7f050015;
        public static final int not_available=0x7f05008b;
        public static final int ok_I_will_change_kilograms_per_week=0x7f050053;
        public static final int only_info=0x7f05007d;
        public static final int options=0x7f050002;
        public static final int other=0x7f050046;
        public static final int own_exercise=0x7f050068;
        public static final int own_meal=0x7f050067;
        public static final int portion=0x7f050064;
        public static final int portion_decs=0x7f050065;
        public static final int produckt_added=0x7f05006e;
        public static final int produckt_edited=0x7f05006f;
        public static final int proteins=0x7f050019;
        public static final int r_u_sure=0x7f050030;
        public static final int remove_item=0x7f050087;
        public static final int runCalorieGurad=0x7f050004;
        public static final int say=0x7f050009;
        public static final int second_level_kcal_desription=0x7f05001e;
        public static final int second_level_of_diet=0x7f050022;
        public static final int sedentary=0x7f05003d;
        public static final int selectDiet=0x7f050003;
        public static final int selected_diet=0x7f050020;
        public static final int selected_diet_diet_selection=0x7f05005b;
        public static final int serves=0x7f050028;
        public static final int shoulndnt_eat=0x7f05000d;
        public static final int strength_exercises_athletics=0x7f050041;
        public static final int third_level_kcal_description=0x7f05001f;
        public static final int third_level_of_diet=0x7f050023;
        public static final int time=0x7f05002d;
        public static final int todays_result=0x7f05000c;
        public static final int u_have_selected_diet=0x7f05005c;
        public static final int very_active_lifestyle=0x7f050040;
        public static final int want_do_exercise=0x7f05000f;
        public static final int want_eat=0x7f05000e;
        public static final int weight=0x7f050039;
        public static final int world_search=0x7f05005d;
        public static final int you_have_strong_will=0x7f050084;
        public static final int your_bmi=0x7f050081;
        public static final int your_result=0x7f05001c;
        public static final int your__todays_result=0x7f050029;
   }
    
     public static final class style
        {
        @SuppressWarnings("hiding")
        public static final int BlackStyle           = 0x7f060001;
        @SuppressWarnings("hiding")
        public static final int CalorieGuardTheme    = 0x7f060004;
        @SuppressWarnings("hiding")
        public static final int CustomButton         = 0x7f060000;
        @SuppressWarnings("hiding")
        public static final int Dialog               = 0x7f060002;
        @SuppressWarnings("hiding")
        public static final int custom_edit_text_style   = 0x7f060003;
       }
}
