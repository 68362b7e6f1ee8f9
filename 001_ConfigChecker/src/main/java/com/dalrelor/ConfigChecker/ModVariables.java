/*
 * Holds the mod's settings and runtime flags as public static fields that other classes read and
 * write directly. Fields without initializers start at Java defaults: false, zero or null. The
 * event handler sets visitedmenu true and clears gamebooting whenever the main menu opens. After a
 * player joins and the messages are posted, it resets visitedmenu, so greetings appear once per
 * menu visit.
 */
package com.dalrelor.ConfigChecker;

import net.minecraft.util.text.TextFormatting;

public class ModVariables {

    public static boolean checkRecommendedRAM;
    public static boolean RecommendedRAMPopupTopmost;
    public static boolean DisplayCustomMessageBoxRecommendations;
    public static String CustomRAMRecommendationsMessageBox;
    public static int ramrecommendedinmbonload;

    public static boolean checkRequiredRAM;
    public static boolean RequiredRAMPopupTopmost;
    public static boolean DisplayCustomMessageBoxRequirements;
    public static String CustomRAMRequirementsMessageBox;
    public static int ramrequiredinmb;

    /**
     * Gates the in-game RAM warning, which compares ramrecommendedinmbingame with the JVM maximum
     * heap in mebibytes; for example, 4096 recommended with a 3072 heap triggers it.
     */
    public static boolean showrecommendedramingame;
    public static boolean showrecommendedramingamecustommessage;
    public static String recommendedramingamecustommessage;
    public static int ramrecommendedinmbingame;

    public static boolean checklaunchtimeout;
    public static boolean launchtimeoutmessageboxtopmost;
    public static boolean displaycustomlaunchtimeoutmessagebox;
    public static String customlaunchtimeoutmessageboxtext;
    public static int launchtimeoutinseconds;

    public static boolean gamebooting;

    /**
     * Starts true so a world join can post messages before any main-menu event has fired.
     */
    public static boolean visitedmenu = true;

    public static boolean displaygreetingmessageingame;
    public static String greetingmessagetext;
    /**
     * Used as the chat prefix placed before the bold greeting text.
     */
    public static TextFormatting greetingmessagecolor;

    public static boolean lockconfig = false;

    public static boolean launchwebpage;
    public static String webpageURL;

    public static boolean displaylaunchmessage;
    public static String launchmessagetext;
    public static boolean launchmessagetopmost;

    public static boolean displayfirstlaunchmessage;
    public static String firstlaunchmessagetext;
    public static boolean firstlaunchmessagetopmost;

    public static boolean filedatedebugmode;
    public static String pathtofiledate1;
    public static Boolean checkfiledate1;
    public static String datetimeformatstring1;
    public static String minimumdatetime1;
    public static String datechecknewerorolder1 = "FileOlder";
    public static Boolean filedatetopmost1;
    public static Boolean custommessagefiledate1;
    public static String custommessagefiledate1text;

    public static boolean craftsaddle;

    public static final String MODID = "concheckrmd";
    public static final String NAME = "Config Checker";
    public static final String FULL_NAME = "Modpack Configuration Checker";
}
