/*
 * Holds int constants in paired groups. Each upper-case and each lower-case letter has a plain
 * entry and an Alt entry, and the lower-case letters A to H also have an Extra entry. Every value
 * declared here is distinct. As static final literals they are copied into each class that reads
 * them, so changing one means recompiling those classes.
 */
package app.resources.ids;

/**
 * Extending R.id lets its inherited static fields be read through this class's name as well; a
 * field declared here with the same name as one there would hide it.
 */
public final class ViewResourceIds extends cz.pelvalin.mobile.rossmann.R.id {

    /**
     * The plain upper-case values rise with the letter, from 2131427775 for A to 2131428056 for Z.
     */
    public static final int viewResUpperA = 2131427775;

    /**
     * An Alt value cannot be derived from its partner: A and AAlt differ by 457, while B and BAlt
     * differ by 433.
     */
    public static final int viewResUpperAAlt = 2131428232;

    public static final int viewResUpperB = 2131427800;

    public static final int viewResUpperBAlt = 2131428233;

    public static final int viewResUpperC = 2131427806;

    public static final int viewResUpperCAlt = 2131428234;

    public static final int viewResUpperD = 2131427807;

    /**
     * D's Alt, 2131428255, sits 21 above C's Alt, 2131428234, although the plain D and C values
     * differ by one.
     */
    public static final int viewResUpperDAlt = 2131428255;

    public static final int viewResUpperE = 2131427808;

    public static final int viewResUpperEAlt = 2131428256;

    public static final int viewResUpperF = 2131427810;

    public static final int viewResUpperFAlt = 2131428286;

    public static final int viewResUpperG = 2131427825;

    public static final int viewResUpperGAlt = 2131428287;

    public static final int viewResUpperH = 2131427826;

    public static final int viewResUpperHAlt = 2131428292;

    public static final int viewResUpperI = 2131427857;

    public static final int viewResUpperIAlt = 2131428293;

    public static final int viewResUpperJ = 2131427858;

    public static final int viewResUpperJAlt = 2131428294;

    public static final int viewResUpperK = 2131427860;

    public static final int viewResUpperKAlt = 2131428295;

    public static final int viewResUpperL = 2131427863;

    public static final int viewResUpperLAlt = 2131428297;

    public static final int viewResUpperM = 2131427869;

    public static final int viewResUpperMAlt = 2131428298;

    /**
     * Neighbouring letters need not hold neighbouring values: E is 2131427808 and F is 2131427810.
     */
    public static final int viewResUpperN = 2131427906;

    public static final int viewResUpperNAlt = 2131428299;

    public static final int viewResUpperO = 2131427967;

    public static final int viewResUpperOAlt = 2131428303;

    public static final int viewResUpperP = 2131427980;

    public static final int viewResUpperPAlt = 2131428304;

    public static final int viewResUpperQ = 2131427982;

    public static final int viewResUpperQAlt = 2131428305;

    public static final int viewResUpperR = 2131427983;

    public static final int viewResUpperRAlt = 2131428306;

    public static final int viewResUpperS = 2131427984;

    public static final int viewResUpperSAlt = 2131428307;

    public static final int viewResUpperT = 2131427990;

    public static final int viewResUpperTAlt = 2131428308;

    public static final int viewResUpperU = 2131427991;

    public static final int viewResUpperUAlt = 2131428312;

    public static final int viewResUpperV = 2131427992;

    public static final int viewResUpperVAlt = 2131428313;

    public static final int viewResUpperW = 2131428012;

    public static final int viewResUpperWAlt = 2131428314;

    public static final int viewResUpperX = 2131428042;

    public static final int viewResUpperXAlt = 2131428316;

    public static final int viewResUpperY = 2131428055;

    public static final int viewResUpperYAlt = 2131428327;

    /**
     * Being constant expressions, these can serve as switch case labels, and since no two values
     * here are equal, no pair of them would clash there.
     */
    public static final int viewResUpperZ = 2131428056;

    public static final int viewResUpperZAlt = 2131428329;

    /**
     * The lower-case group starts below the upper-case one: lower A, 2131427379, is 396 less than
     * upper A.
     */
    public static final int viewResLowerA = 2131427379;

    /**
     * The lower-case Alt run follows right after the plain upper-case run: 2131428057 is one more
     * than upper Z.
     */
    public static final int viewResLowerAAlt = 2131428057;

    /**
     * Only A to H carry an Extra entry; their eight values rise from 2131428365 to 2131428775.
     */
    public static final int viewResLowerAExtra = 2131428365;

    public static final int viewResLowerB = 2131427421;

    public static final int viewResLowerBAlt = 2131428058;

    public static final int viewResLowerBExtra = 2131428731;

    public static final int viewResLowerC = 2131427489;

    public static final int viewResLowerCAlt = 2131428068;

    public static final int viewResLowerCExtra = 2131428733;

    public static final int viewResLowerD = 2131427501;

    public static final int viewResLowerDAlt = 2131428070;

    public static final int viewResLowerDExtra = 2131428740;

    public static final int viewResLowerE = 2131427506;

    public static final int viewResLowerEAlt = 2131428074;

    public static final int viewResLowerEExtra = 2131428749;

    public static final int viewResLowerF = 2131427511;

    public static final int viewResLowerFAlt = 2131428076;

    public static final int viewResLowerFExtra = 2131428766;

    public static final int viewResLowerG = 2131427514;

    public static final int viewResLowerGAlt = 2131428098;

    public static final int viewResLowerGExtra = 2131428774;

    public static final int viewResLowerH = 2131427533;

    public static final int viewResLowerHAlt = 2131428129;

    public static final int viewResLowerHExtra = 2131428775;

    public static final int viewResLowerI = 2131427543;

    public static final int viewResLowerIAlt = 2131428139;

    public static final int viewResLowerJ = 2131427558;

    public static final int viewResLowerJAlt = 2131428142;

    public static final int viewResLowerK = 2131427559;

    public static final int viewResLowerKAlt = 2131428144;

    public static final int viewResLowerL = 2131427567;

    public static final int viewResLowerLAlt = 2131428161;

    public static final int viewResLowerM = 2131427591;

    public static final int viewResLowerMAlt = 2131428175;

    public static final int viewResLowerN = 2131427592;

    public static final int viewResLowerNAlt = 2131428177;

    public static final int viewResLowerO = 2131427593;

    public static final int viewResLowerOAlt = 2131428185;

    public static final int viewResLowerP = 2131427594;

    public static final int viewResLowerPAlt = 2131428196;

    public static final int viewResLowerQ = 2131427600;

    public static final int viewResLowerQAlt = 2131428197;

    public static final int viewResLowerR = 2131427605;

    public static final int viewResLowerRAlt = 2131428215;

    public static final int viewResLowerS = 2131427606;

    public static final int viewResLowerSAlt = 2131428217;

    public static final int viewResLowerT = 2131427639;

    public static final int viewResLowerTAlt = 2131428219;

    public static final int viewResLowerU = 2131427647;

    public static final int viewResLowerUAlt = 2131428220;

    public static final int viewResLowerV = 2131427686;

    public static final int viewResLowerVAlt = 2131428224;

    public static final int viewResLowerW = 2131427687;

    public static final int viewResLowerWAlt = 2131428225;

    public static final int viewResLowerX = 2131427719;

    public static final int viewResLowerXAlt = 2131428226;

    public static final int viewResLowerY = 2131427722;

    public static final int viewResLowerYAlt = 2131428230;

    public static final int viewResLowerZ = 2131427753;

    /**
     * The lower-case Alt run ends one below the upper-case Alt run, which starts at 2131428232 for
     * A, so the two runs meet without overlapping.
     */
    public static final int viewResLowerZAlt = 2131428231;

}
