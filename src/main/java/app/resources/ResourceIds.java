/*
 * Supplies fixed lookup tables: int[] fields that list attribute ids, and int constants that give
 * zero-based offsets into those arrays. Offsets pair with arrays by their shared number, so a
 * reader writes ATTRS_n[ATTRS_n_INDEX_i] to fetch one id. An offset used with another array still
 * compiles, but it reads an unrelated entry or throws. The class declares no methods and needs no
 * call order, because static initialisation builds every array once when the class is first
 * initialised. The offset constants are interleaved across arrays rather than grouped by array,
 * and many arrays have no offset constant at all.
 */
package app.resources;

/**
 * Attribute id arrays. Each ATTRS_n_INDEX_i is the position i of an attribute within ATTRS_n.
 */
public final class ResourceIds {
   /**
    * 0x13 is 1*16+3 = 19, matching the suffix. ATTRS_24 has 24 entries, so valid offsets run from
    * 0 to 23, and ATTRS_24[19] is 2130969512. This is a compile-time constant, so javac copies its
    * value into every class that reads it. A change here has no effect on those callers until they
    * are recompiled too.
    */
   public final static int ATTRS_24_INDEX_19 = 0x00000013;
   /**
    * ATTRS_30 holds seven ids, and constants exist for every position from 0 to 6, so each slot of
    * that array can be reached by name. ATTRS_30[ATTRS_30_INDEX_0] yields 2130968772, its smallest
    * entry, because this array is listed in ascending order.
    */
   public final static int ATTRS_30_INDEX_0 = 0x00000000;
   /**
    * ATTRS_77 has ten entries, and its constants cover 0 to 9 without gaps. Traced: ATTRS_77[7] is
    * 2130969211. The first four slots hold the eight-digit ids 16843191 to 16843194, and the
    * ten-digit ids start at offset 4.
    */
   public final static int ATTRS_77_INDEX_7 = 0x00000007;
   /**
    * An offset cannot be worked out from id arithmetic. ATTRS_115 starts at 2130968910, and offset
    * 5 holds 2130968916, not 2130968915, because 2130968915 is not in the array. Subtracting the
    * first id from 2130968916 gives 6, and ATTRS_115[6] is 2130968917, so that calculation reads
    * the wrong slot.
    */
   public final static int ATTRS_115_INDEX_5 = 0x00000005;
   public final static int ATTRS_132_INDEX_4 = 0x00000004;
   /**
    * 0x38 is 3*16+8 = 56. Counting through the 72-entry ATTRS_132, offset 56 lands on 2130969538.
    * The constants for this array cover offsets 0 to 59 and 62 to 71, scattered among other
    * arrays' constants, so nearby lines do not show the whole set.
    */
   public final static int ATTRS_132_INDEX_56 = 0x00000038;
   public final static int ATTRS_24_INDEX_20 = 0x00000014;
   public final static int ATTRS_30_INDEX_1 = 0x00000001;
   public final static int ATTRS_77_INDEX_8 = 0x00000008;
   public final static int ATTRS_115_INDEX_6 = 0x00000006;
   public final static int ATTRS_132_INDEX_5 = 0x00000005;
   /**
    * 0x39 is 57, one past ATTRS_132_INDEX_56. ATTRS_132[57] is 2130969550, which jumps from the
    * 2130969538 at offset 56 because the ids between them are not listed.
    */
   public final static int ATTRS_132_INDEX_57 = 0x00000039;
   public final static int ATTRS_24_INDEX_21 = 0x00000015;
   public final static int ATTRS_30_INDEX_2 = 0x00000002;
   public final static int ATTRS_77_INDEX_9 = 0x00000009;
   public final static int ATTRS_115_INDEX_7 = 0x00000007;
   public final static int ATTRS_132_INDEX_6 = 0x00000006;
   /**
    * The hex digit a stands for 10, so 0x3a is 3*16+10 = 58, and ATTRS_132[58] is 2130969551. The
    * leading zeros only pad the literal to eight hex digits and do not change its value; octal
    * applies only to literals that start with 0 and have no x.
    */
   public final static int ATTRS_132_INDEX_58 = 0x0000003a;
   /**
    * 0x17 is 23, the last valid offset of ATTRS_24 (length 24), and it gives 2130969657. An offset
    * of 24 would throw ArrayIndexOutOfBoundsException at the read. Any value from 0 to 23 reads
    * without error, so a wrong constant below the length shows up only as a wrong id.
    */
   public final static int ATTRS_24_INDEX_23 = 0x00000017;
   public final static int ATTRS_30_INDEX_3 = 0x00000003;
   /**
    * ATTRS_73 has six entries and a constant for each offset from 0 to 5. Offset 0 gives 16843296,
    * and offset 2 gives the first ten-digit id, 2130969670.
    */
   public final static int ATTRS_73_INDEX_0 = 0x00000000;
   public final static int ATTRS_115_INDEX_8 = 0x00000008;
   public final static int ATTRS_132_INDEX_7 = 0x00000007;
   public final static int ATTRS_132_INDEX_59 = 0x0000003b;
   public final static int ATTRS_30_INDEX_4 = 0x00000004;
   public final static int ATTRS_73_INDEX_1 = 0x00000001;
   /**
    * ATTRS_78 has 13 entries, but constants exist only for offsets 0 to 7, 11 and 12. Offsets 8, 9
    * and 10 hold 2130969645, 2130969653 and 2130969732, and this class gives no named offset for
    * any of them.
    */
   public final static int ATTRS_78_INDEX_0 = 0x00000000;
   /**
    * 0x9 is ATTRS_115's last valid offset, since that array has ten entries; ATTRS_115[9] is
    * 2130968920.
    */
   public final static int ATTRS_115_INDEX_9 = 0x00000009;
   /**
    * ATTRS_129 has 27 entries, with constants 0 to 26. Offsets 0 to 21 map one by one to ids
    * 2130969764 to 2130969785. 2130969786 and 2130969789 are not listed, so ATTRS_129_INDEX_22
    * selects 2130969787 and ATTRS_129_INDEX_26 selects 2130969792.
    */
   public final static int ATTRS_129_INDEX_0 = 0x00000000;
   public final static int ATTRS_132_INDEX_8 = 0x00000008;
   /**
    * 0x3e is 3*16+14 = 62, which gives 2130969708. Offsets 60 and 61 of ATTRS_132 hold 2130969645
    * and 2130969653 and have no constant. Those two ids are exactly the contents of ATTRS_83.
    */
   public final static int ATTRS_132_INDEX_62 = 0x0000003e;
   public final static int ATTRS_30_INDEX_5 = 0x00000005;
   public final static int ATTRS_73_INDEX_2 = 0x00000002;
   public final static int ATTRS_78_INDEX_1 = 0x00000001;
   public final static int ATTRS_129_INDEX_1 = 0x00000001;
   public final static int ATTRS_132_INDEX_9 = 0x00000009;
   public final static int ATTRS_132_INDEX_63 = 0x0000003f;
   /**
    * ATTRS_20 has twelve entries and a constant for every offset from 0 to 11; offset 0 gives
    * 2130968662. The array is ascending, so within it a larger offset always reads a larger id.
    */
   public final static int ATTRS_20_INDEX_0 = 0x00000000;
   public final static int ATTRS_30_INDEX_6 = 0x00000006;
   public final static int ATTRS_73_INDEX_3 = 0x00000003;
   public final static int ATTRS_78_INDEX_2 = 0x00000002;
   public final static int ATTRS_129_INDEX_2 = 0x00000002;
   /**
    * 0xa is 10. Offsets 0 to 6 of ATTRS_132 are its eight-digit ids, so ATTRS_132[10] is the
    * fourth ten-digit id, 2130968710.
    */
   public final static int ATTRS_132_INDEX_10 = 0x0000000a;
   public final static int ATTRS_132_INDEX_64 = 0x00000040;
   public final static int ATTRS_20_INDEX_1 = 0x00000001;
   /**
    * This is the only constant for ATTRS_27, a 13-entry array. ATTRS_27[3] is 2130968746. Offsets
    * 0 and 1 hold the eight-digit ids 16843071 and 16843072, and offset 2 holds 2130968745.
    */
   public final static int ATTRS_27_INDEX_3 = 0x00000003;
   /**
    * ATTRS_48 is {2130968683, 2130968684} and ATTRS_50 is {2130968683}, so this constant and
    * ATTRS_50_INDEX_0 are both 0 and reach the same id. Using one in place of the other works only
    * because their values happen to match. ATTRS_48_INDEX_1 used with ATTRS_50 would throw,
    * because that array has length 1.
    */
   public final static int ATTRS_48_INDEX_0 = 0x00000000;
   public final static int ATTRS_73_INDEX_4 = 0x00000004;
   public final static int ATTRS_78_INDEX_3 = 0x00000003;
   /**
    * ATTRS_98 has five entries and constants 0 to 4. Offset 3 holds 2130969358 and offset 4 holds
    * 2130969645.
    */
   public final static int ATTRS_98_INDEX_0 = 0x00000000;
   /**
    * ATTRS_117 has eight entries, with constants for offsets 2 to 6 only. Its first five ids match
    * the first five of ATTRS_24, so offset 2 gives 16843840 in both. After that the two arrays
    * differ: ATTRS_117[5] is 2130968909, while ATTRS_24[5] is 2130968686.
    */
   public final static int ATTRS_117_INDEX_2 = 0x00000002;
   public final static int ATTRS_129_INDEX_3 = 0x00000003;
   public final static int ATTRS_132_INDEX_11 = 0x0000000b;
   public final static int ATTRS_132_INDEX_65 = 0x00000041;
   public final static int ATTRS_20_INDEX_2 = 0x00000002;
   /**
    * ATTRS_31 is {2130969176, 2130969178, 2130969179}, and constants 0 to 2 name every entry.
    * Offset 1 gives 2130969178 because 2130969177 is not in the array.
    */
   public final static int ATTRS_31_INDEX_0 = 0x00000000;
   public final static int ATTRS_48_INDEX_1 = 0x00000001;
   public final static int ATTRS_73_INDEX_5 = 0x00000005;
   public final static int ATTRS_78_INDEX_4 = 0x00000004;
   public final static int ATTRS_98_INDEX_1 = 0x00000001;
   public final static int ATTRS_117_INDEX_3 = 0x00000003;
   public final static int ATTRS_129_INDEX_4 = 0x00000004;
   public final static int ATTRS_132_INDEX_12 = 0x0000000c;
   public final static int ATTRS_132_INDEX_66 = 0x00000042;
   public final static int ATTRS_20_INDEX_3 = 0x00000003;
   public final static int ATTRS_31_INDEX_1 = 0x00000001;
   public final static int ATTRS_78_INDEX_5 = 0x00000005;
   public final static int ATTRS_98_INDEX_2 = 0x00000002;
   public final static int ATTRS_117_INDEX_4 = 0x00000004;
   public final static int ATTRS_129_INDEX_5 = 0x00000005;
   public final static int ATTRS_132_INDEX_13 = 0x0000000d;
   public final static int ATTRS_132_INDEX_67 = 0x00000043;
   public final static int ATTRS_20_INDEX_4 = 0x00000004;
   /**
    * ATTRS_29 has 42 entries, and its constants cover 0 to 37 and 39 to 41. Offset 38, which holds
    * 2130969653, has no constant. ATTRS_29_INDEX_41 names the last entry, 2130969862.
    */
   public final static int ATTRS_29_INDEX_0 = 0x00000000;
   public final static int ATTRS_31_INDEX_2 = 0x00000002;
   /**
    * ATTRS_49 has 17 entries, with constants for 0 to 12, 15 and 16. Offsets 13 and 14 hold
    * 2130969645 and 2130969653 and have no name, so the next constant after ATTRS_49_INDEX_12 is
    * ATTRS_49_INDEX_15.
    */
   public final static int ATTRS_49_INDEX_0 = 0x00000000;
   /**
    * ATTRS_74 has 22 entries, and its constants cover 0 to 16 and 19 to 21. Offsets 17 and 18 hold
    * 2130969645 and 2130969653. The same pair also has no constant in ATTRS_49, ATTRS_78 and
    * ATTRS_132.
    */
   public final static int ATTRS_74_INDEX_0 = 0x00000000;
   public final static int ATTRS_78_INDEX_6 = 0x00000006;
   public final static int ATTRS_98_INDEX_3 = 0x00000003;
   public final static int ATTRS_117_INDEX_5 = 0x00000005;
   public final static int ATTRS_129_INDEX_6 = 0x00000006;
   public final static int ATTRS_132_INDEX_14 = 0x0000000e;
   public final static int ATTRS_132_INDEX_68 = 0x00000044;
   public final static int ATTRS_20_INDEX_5 = 0x00000005;
   public final static int ATTRS_29_INDEX_1 = 0x00000001;
   public final static int ATTRS_49_INDEX_1 = 0x00000001;
   public final static int ATTRS_74_INDEX_1 = 0x00000001;
   public final static int ATTRS_78_INDEX_7 = 0x00000007;
   public final static int ATTRS_98_INDEX_4 = 0x00000004;
   public final static int ATTRS_117_INDEX_6 = 0x00000006;
   public final static int ATTRS_129_INDEX_7 = 0x00000007;
   public final static int ATTRS_132_INDEX_15 = 0x0000000f;
   public final static int ATTRS_132_INDEX_69 = 0x00000045;
   public final static int ATTRS_20_INDEX_6 = 0x00000006;
   public final static int ATTRS_29_INDEX_2 = 0x00000002;
   /**
    * ATTRS_32 is {2130968815, 2130968818}. Offset 0 reads 2130968815, and ATTRS_32_INDEX_1 reads
    * 2130968818, its last valid slot.
    */
   public final static int ATTRS_32_INDEX_0 = 0x00000000;
   public final static int ATTRS_49_INDEX_2 = 0x00000002;
   public final static int ATTRS_74_INDEX_2 = 0x00000002;
   /**
    * 0xb is 11, the first named offset after the unnamed offsets 8 to 10 of ATTRS_78. It reads
    * 2130969741, and ATTRS_78_INDEX_12 reads 2130969742, the final entry.
    */
   public final static int ATTRS_78_INDEX_11 = 0x0000000b;
   public final static int ATTRS_129_INDEX_8 = 0x00000008;
   public final static int ATTRS_132_INDEX_16 = 0x00000010;
   public final static int ATTRS_132_INDEX_70 = 0x00000046;
   public final static int ATTRS_20_INDEX_7 = 0x00000007;
   public final static int ATTRS_29_INDEX_3 = 0x00000003;
   public final static int ATTRS_32_INDEX_1 = 0x00000001;
   public final static int ATTRS_49_INDEX_3 = 0x00000003;
   public final static int ATTRS_74_INDEX_3 = 0x00000003;
   public final static int ATTRS_78_INDEX_12 = 0x0000000c;
   /**
    * ATTRS_99 has fourteen entries and constants 0 to 13 with no gap. ATTRS_99[0] is 2130968670
    * and ATTRS_99[13] is 2130969419.
    */
   public final static int ATTRS_99_INDEX_0 = 0x00000000;
   /**
    * ATTRS_118 has 23 entries. Constants name offset 0 and offsets 2 to 22, which leaves offset 1
    * (16842788) without a name. Offset 0 holds 16842766, which is also the first id of ATTRS_49,
    * ATTRS_75, ATTRS_89 and ATTRS_132.
    */
   public final static int ATTRS_118_INDEX_0 = 0x00000000;
   public final static int ATTRS_129_INDEX_9 = 0x00000009;
   public final static int ATTRS_132_INDEX_17 = 0x00000011;
   public final static int ATTRS_132_INDEX_71 = 0x00000047;
   public final static int ATTRS_20_INDEX_8 = 0x00000008;
   public final static int ATTRS_29_INDEX_4 = 0x00000004;
   public final static int ATTRS_49_INDEX_4 = 0x00000004;
   public final static int ATTRS_74_INDEX_4 = 0x00000004;
   public final static int ATTRS_99_INDEX_1 = 0x00000001;
   public final static int ATTRS_118_INDEX_2 = 0x00000002;
   public final static int ATTRS_129_INDEX_10 = 0x0000000a;
   public final static int ATTRS_132_INDEX_18 = 0x00000012;
   public final static int ATTRS_20_INDEX_9 = 0x00000009;
   public final static int ATTRS_29_INDEX_5 = 0x00000005;
   /**
    * ATTRS_33 is {2130968816, 2130969390, 2130969643}. Its middle id is the single entry of
    * ATTRS_107, so the one id can be read as ATTRS_33[1] or as ATTRS_107[ATTRS_107_INDEX_0]. An
    * offset only has meaning for the array it belongs to.
    */
   public final static int ATTRS_33_INDEX_0 = 0x00000000;
   public final static int ATTRS_49_INDEX_5 = 0x00000005;
   public final static int ATTRS_74_INDEX_5 = 0x00000005;
   /**
    * ATTRS_79 has eleven entries, and constants name offsets 0 to 4 and 6 to 10, skipping offset 5
    * (2130968735). That id and the id at offset 10, 2130969955, make up ATTRS_82, where they sit
    * at offsets 0 and 1 instead.
    */
   public final static int ATTRS_79_INDEX_0 = 0x00000000;
   public final static int ATTRS_99_INDEX_2 = 0x00000002;
   public final static int ATTRS_118_INDEX_3 = 0x00000003;
   public final static int ATTRS_129_INDEX_11 = 0x0000000b;
   public final static int ATTRS_132_INDEX_19 = 0x00000013;
   /**
    * ATTRS_133 is {16842804, 2130969012, 2130969013}, with constants 0 to 2. Its first id,
    * 16842804, also starts ATTRS_17, ATTRS_18, ATTRS_29, ATTRS_86, ATTRS_113, ATTRS_114 and
    * ATTRS_135.
    */
   public final static int ATTRS_133_INDEX_0 = 0x00000000;
   /**
    * 0xa is 10, so this constant reads ATTRS_20[10], which is 2130969962. ATTRS_20_INDEX_11 reads
    * the final entry, 2130969963.
    */
   public final static int ATTRS_20_INDEX_10 = 0x0000000a;
   public final static int ATTRS_29_INDEX_6 = 0x00000006;
   public final static int ATTRS_33_INDEX_1 = 0x00000001;
   public final static int ATTRS_49_INDEX_6 = 0x00000006;
   public final static int ATTRS_74_INDEX_6 = 0x00000006;
   public final static int ATTRS_79_INDEX_1 = 0x00000001;
   public final static int ATTRS_99_INDEX_3 = 0x00000003;
   public final static int ATTRS_118_INDEX_4 = 0x00000004;
   public final static int ATTRS_129_INDEX_12 = 0x0000000c;
   public final static int ATTRS_132_INDEX_20 = 0x00000014;
   public final static int ATTRS_133_INDEX_1 = 0x00000001;
   public final static int ATTRS_20_INDEX_11 = 0x0000000b;
   public final static int ATTRS_29_INDEX_7 = 0x00000007;
   public final static int ATTRS_33_INDEX_2 = 0x00000002;
   public final static int ATTRS_49_INDEX_7 = 0x00000007;
   public final static int ATTRS_74_INDEX_7 = 0x00000007;
   public final static int ATTRS_79_INDEX_2 = 0x00000002;
   public final static int ATTRS_99_INDEX_4 = 0x00000004;
   public final static int ATTRS_118_INDEX_5 = 0x00000005;
   public final static int ATTRS_129_INDEX_13 = 0x0000000d;
   public final static int ATTRS_132_INDEX_21 = 0x00000015;
   public final static int ATTRS_133_INDEX_2 = 0x00000002;
   public final static int ATTRS_29_INDEX_8 = 0x00000008;
   public final static int ATTRS_49_INDEX_8 = 0x00000008;
   public final static int ATTRS_74_INDEX_8 = 0x00000008;
   public final static int ATTRS_79_INDEX_3 = 0x00000003;
   public final static int ATTRS_99_INDEX_5 = 0x00000005;
   public final static int ATTRS_118_INDEX_6 = 0x00000006;
   public final static int ATTRS_129_INDEX_14 = 0x0000000e;
   public final static int ATTRS_132_INDEX_22 = 0x00000016;
   /**
    * ATTRS_21 has nine entries and constants for offsets 1 to 8, but none for offset 0 (16843065).
    * ATTRS_21_INDEX_1 reads 2130969132.
    */
   public final static int ATTRS_21_INDEX_1 = 0x00000001;
   public final static int ATTRS_29_INDEX_9 = 0x00000009;
   public final static int ATTRS_34_INDEX_0 = 0x00000000;
   public final static int ATTRS_49_INDEX_9 = 0x00000009;
   public final static int ATTRS_74_INDEX_9 = 0x00000009;
   public final static int ATTRS_79_INDEX_4 = 0x00000004;
   public final static int ATTRS_99_INDEX_6 = 0x00000006;
   public final static int ATTRS_118_INDEX_7 = 0x00000007;
   public final static int ATTRS_129_INDEX_15 = 0x0000000f;
   public final static int ATTRS_132_INDEX_23 = 0x00000017;
   public final static int ATTRS_21_INDEX_2 = 0x00000002;
   public final static int ATTRS_29_INDEX_10 = 0x0000000a;
   public final static int ATTRS_34_INDEX_1 = 0x00000001;
   public final static int ATTRS_49_INDEX_10 = 0x0000000a;
   public final static int ATTRS_74_INDEX_10 = 0x0000000a;
   public final static int ATTRS_79_INDEX_6 = 0x00000006;
   public final static int ATTRS_99_INDEX_7 = 0x00000007;
   public final static int ATTRS_118_INDEX_8 = 0x00000008;
   public final static int ATTRS_129_INDEX_16 = 0x00000010;
   public final static int ATTRS_132_INDEX_24 = 0x00000018;
   /**
    * ATTRS_135 has eight entries and constants 0 to 7. The first seven entries are eight-digit
    * ids, and the last, at offset 7, is 2130968670.
    */
   public final static int ATTRS_135_INDEX_0 = 0x00000000;
   public final static int ATTRS_21_INDEX_3 = 0x00000003;
   public final static int ATTRS_29_INDEX_11 = 0x0000000b;
   public final static int ATTRS_34_INDEX_2 = 0x00000002;
   public final static int ATTRS_49_INDEX_11 = 0x0000000b;
   public final static int ATTRS_74_INDEX_11 = 0x0000000b;
   public final static int ATTRS_79_INDEX_7 = 0x00000007;
   public final static int ATTRS_99_INDEX_8 = 0x00000008;
   public final static int ATTRS_118_INDEX_9 = 0x00000009;
   public final static int ATTRS_129_INDEX_17 = 0x00000011;
   public final static int ATTRS_132_INDEX_25 = 0x00000019;
   public final static int ATTRS_135_INDEX_1 = 0x00000001;
   public final static int ATTRS_21_INDEX_4 = 0x00000004;
   public final static int ATTRS_29_INDEX_12 = 0x0000000c;
   public final static int ATTRS_34_INDEX_3 = 0x00000003;
   public final static int ATTRS_49_INDEX_12 = 0x0000000c;
   public final static int ATTRS_74_INDEX_12 = 0x0000000c;
   public final static int ATTRS_79_INDEX_8 = 0x00000008;
   public final static int ATTRS_99_INDEX_9 = 0x00000009;
   public final static int ATTRS_118_INDEX_10 = 0x0000000a;
   public final static int ATTRS_129_INDEX_18 = 0x00000012;
   public final static int ATTRS_132_INDEX_26 = 0x0000001a;
   public final static int ATTRS_135_INDEX_2 = 0x00000002;
   public final static int ATTRS_21_INDEX_5 = 0x00000005;
   public final static int ATTRS_29_INDEX_13 = 0x0000000d;
   public final static int ATTRS_34_INDEX_4 = 0x00000004;
   /**
    * 0xf is 15, so ATTRS_49[15] is 2130969662. ATTRS_49_INDEX_16 (0x10) reads the last entry,
    * 2130969953.
    */
   public final static int ATTRS_49_INDEX_15 = 0x0000000f;
   public final static int ATTRS_74_INDEX_13 = 0x0000000d;
   public final static int ATTRS_79_INDEX_9 = 0x00000009;
   public final static int ATTRS_99_INDEX_10 = 0x0000000a;
   public final static int ATTRS_118_INDEX_11 = 0x0000000b;
   public final static int ATTRS_129_INDEX_19 = 0x00000013;
   public final static int ATTRS_132_INDEX_27 = 0x0000001b;
   public final static int ATTRS_135_INDEX_3 = 0x00000003;
   public final static int ATTRS_21_INDEX_6 = 0x00000006;
   public final static int ATTRS_29_INDEX_14 = 0x0000000e;
   public final static int ATTRS_34_INDEX_5 = 0x00000005;
   public final static int ATTRS_49_INDEX_16 = 0x00000010;
   public final static int ATTRS_74_INDEX_14 = 0x0000000e;
   public final static int ATTRS_79_INDEX_10 = 0x0000000a;
   public final static int ATTRS_99_INDEX_11 = 0x0000000b;
   public final static int ATTRS_118_INDEX_12 = 0x0000000c;
   public final static int ATTRS_129_INDEX_20 = 0x00000014;
   public final static int ATTRS_132_INDEX_28 = 0x0000001c;
   public final static int ATTRS_135_INDEX_4 = 0x00000004;
   public final static int ATTRS_21_INDEX_7 = 0x00000007;
   public final static int ATTRS_29_INDEX_15 = 0x0000000f;
   public final static int ATTRS_34_INDEX_6 = 0x00000006;
   public final static int ATTRS_74_INDEX_15 = 0x0000000f;
   public final static int ATTRS_99_INDEX_12 = 0x0000000c;
   public final static int ATTRS_118_INDEX_13 = 0x0000000d;
   public final static int ATTRS_129_INDEX_21 = 0x00000015;
   public final static int ATTRS_132_INDEX_29 = 0x0000001d;
   public final static int ATTRS_135_INDEX_5 = 0x00000005;
   public final static int ATTRS_21_INDEX_8 = 0x00000008;
   public final static int ATTRS_29_INDEX_16 = 0x00000010;
   public final static int ATTRS_34_INDEX_7 = 0x00000007;
   public final static int ATTRS_50_INDEX_0 = 0x00000000;
   public final static int ATTRS_74_INDEX_16 = 0x00000010;
   public final static int ATTRS_99_INDEX_13 = 0x0000000d;
   public final static int ATTRS_118_INDEX_14 = 0x0000000e;
   public final static int ATTRS_129_INDEX_22 = 0x00000016;
   public final static int ATTRS_132_INDEX_30 = 0x0000001e;
   public final static int ATTRS_135_INDEX_6 = 0x00000006;
   public final static int ATTRS_29_INDEX_17 = 0x00000011;
   public final static int ATTRS_34_INDEX_8 = 0x00000008;
   /**
    * 0x13 is 19, the same number as ATTRS_24_INDEX_19, but here it reads ATTRS_74[19], which is
    * 2130969741, while ATTRS_24[19] is 2130969512. Equal offsets in different arrays name
    * unrelated ids.
    */
   public final static int ATTRS_74_INDEX_19 = 0x00000013;
   public final static int ATTRS_118_INDEX_15 = 0x0000000f;
   public final static int ATTRS_129_INDEX_23 = 0x00000017;
   public final static int ATTRS_132_INDEX_31 = 0x0000001f;
   public final static int ATTRS_135_INDEX_7 = 0x00000007;
   public final static int ATTRS_29_INDEX_18 = 0x00000012;
   public final static int ATTRS_34_INDEX_9 = 0x00000009;
   public final static int ATTRS_51_INDEX_0 = 0x00000000;
   public final static int ATTRS_74_INDEX_20 = 0x00000014;
   public final static int ATTRS_82_INDEX_0 = 0x00000000;
   public final static int ATTRS_118_INDEX_16 = 0x00000010;
   public final static int ATTRS_129_INDEX_24 = 0x00000018;
   public final static int ATTRS_132_INDEX_32 = 0x00000020;
   /**
    * ATTRS_23 is {16843072, 2130968882, 2130969193}, and constants 0 to 2 cover all of it.
    */
   public final static int ATTRS_23_INDEX_0 = 0x00000000;
   public final static int ATTRS_29_INDEX_19 = 0x00000013;
   public final static int ATTRS_34_INDEX_10 = 0x0000000a;
   public final static int ATTRS_51_INDEX_1 = 0x00000001;
   public final static int ATTRS_74_INDEX_21 = 0x00000015;
   public final static int ATTRS_82_INDEX_1 = 0x00000001;
   public final static int ATTRS_118_INDEX_17 = 0x00000011;
   public final static int ATTRS_129_INDEX_25 = 0x00000019;
   public final static int ATTRS_132_INDEX_33 = 0x00000021;
   public final static int ATTRS_23_INDEX_1 = 0x00000001;
   public final static int ATTRS_29_INDEX_20 = 0x00000014;
   public final static int ATTRS_34_INDEX_11 = 0x0000000b;
   public final static int ATTRS_118_INDEX_18 = 0x00000012;
   public final static int ATTRS_129_INDEX_26 = 0x0000001a;
   public final static int ATTRS_132_INDEX_34 = 0x00000022;
   public final static int ATTRS_23_INDEX_2 = 0x00000002;
   public final static int ATTRS_29_INDEX_21 = 0x00000015;
   public final static int ATTRS_34_INDEX_12 = 0x0000000c;
   /**
    * ATTRS_75 is {16842766, 2130968771, 2130969642, 2130969676}, and constants 0 to 3 name every
    * entry. Its last two ids also appear in ATTRS_30, but at offsets 4 and 6 there, not 2 and 3.
    */
   public final static int ATTRS_75_INDEX_0 = 0x00000000;
   public final static int ATTRS_83_INDEX_0 = 0x00000000;
   public final static int ATTRS_118_INDEX_19 = 0x00000013;
   public final static int ATTRS_132_INDEX_35 = 0x00000023;
   public final static int ATTRS_29_INDEX_22 = 0x00000016;
   public final static int ATTRS_34_INDEX_13 = 0x0000000d;
   public final static int ATTRS_75_INDEX_1 = 0x00000001;
   public final static int ATTRS_83_INDEX_1 = 0x00000001;
   public final static int ATTRS_118_INDEX_20 = 0x00000014;
   /**
    * ATTRS_130 has 16 entries, and its constants cover 0 to 10, 12 and 14. Offsets 11, 13 and 15
    * hold 16844165, 2130969111 and 2130969856 and have no constant.
    */
   public final static int ATTRS_130_INDEX_0 = 0x00000000;
   public final static int ATTRS_132_INDEX_36 = 0x00000024;
   public final static int ATTRS_24_INDEX_0 = 0x00000000;
   public final static int ATTRS_29_INDEX_23 = 0x00000017;
   public final static int ATTRS_34_INDEX_14 = 0x0000000e;
   /**
    * ATTRS_54 is {16843017, 16843264, 2130969115}, and constants 0 to 2 name every slot.
    */
   public final static int ATTRS_54_INDEX_0 = 0x00000000;
   public final static int ATTRS_75_INDEX_2 = 0x00000002;
   public final static int ATTRS_118_INDEX_21 = 0x00000015;
   public final static int ATTRS_130_INDEX_1 = 0x00000001;
   public final static int ATTRS_132_INDEX_37 = 0x00000025;
   public final static int ATTRS_24_INDEX_1 = 0x00000001;
   public final static int ATTRS_29_INDEX_24 = 0x00000018;
   public final static int ATTRS_34_INDEX_15 = 0x0000000f;
   public final static int ATTRS_54_INDEX_1 = 0x00000001;
   public final static int ATTRS_75_INDEX_3 = 0x00000003;
   public final static int ATTRS_118_INDEX_22 = 0x00000016;
   public final static int ATTRS_130_INDEX_2 = 0x00000002;
   public final static int ATTRS_132_INDEX_38 = 0x00000026;
   public final static int ATTRS_24_INDEX_2 = 0x00000002;
   public final static int ATTRS_29_INDEX_25 = 0x00000019;
   public final static int ATTRS_34_INDEX_16 = 0x00000010;
   public final static int ATTRS_54_INDEX_2 = 0x00000002;
   /**
    * ATTRS_85 {16843958, 16844159, 2130969311} and ATTRS_86 {16842804, 16844159, 2130969311}
    * differ only at offset 0. So ATTRS_85_INDEX_1 and ATTRS_86_INDEX_1, both 1, read the same id,
    * 16844159, from either array.
    */
   public final static int ATTRS_85_INDEX_0 = 0x00000000;
   public final static int ATTRS_107_INDEX_0 = 0x00000000;
   public final static int ATTRS_130_INDEX_3 = 0x00000003;
   public final static int ATTRS_132_INDEX_39 = 0x00000027;
   public final static int ATTRS_24_INDEX_3 = 0x00000003;
   public final static int ATTRS_29_INDEX_26 = 0x0000001a;
   public final static int ATTRS_34_INDEX_17 = 0x00000011;
   /**
    * ATTRS_76 has ten entries, and constants name offsets 1 to 4 and 6 to 9. Offset 0 (16843277)
    * and offset 5 (2130969495) have no name. ATTRS_76_INDEX_1 reads 2130968943.
    */
   public final static int ATTRS_76_INDEX_1 = 0x00000001;
   public final static int ATTRS_85_INDEX_1 = 0x00000001;
   public final static int ATTRS_130_INDEX_4 = 0x00000004;
   public final static int ATTRS_132_INDEX_40 = 0x00000028;
   /**
    * ATTRS_11 has nine entries, with constants 0 to 8. Offset 3 holds 2130968996, an id that also
    * sits at offset 12 of ATTRS_1 and offset 0 of ATTRS_46.
    */
   public final static int ATTRS_11_INDEX_0 = 0x00000000;
   public final static int ATTRS_24_INDEX_4 = 0x00000004;
   public final static int ATTRS_29_INDEX_27 = 0x0000001b;
   public final static int ATTRS_34_INDEX_18 = 0x00000012;
   public final static int ATTRS_76_INDEX_2 = 0x00000002;
   public final static int ATTRS_85_INDEX_2 = 0x00000002;
   public final static int ATTRS_108_INDEX_0 = 0x00000000;
   public final static int ATTRS_120_INDEX_0 = 0x00000000;
   public final static int ATTRS_130_INDEX_5 = 0x00000005;
   public final static int ATTRS_132_INDEX_41 = 0x00000029;
   public final static int ATTRS_11_INDEX_1 = 0x00000001;
   public final static int ATTRS_24_INDEX_5 = 0x00000005;
   public final static int ATTRS_29_INDEX_28 = 0x0000001c;
   public final static int ATTRS_34_INDEX_19 = 0x00000013;
   public final static int ATTRS_76_INDEX_3 = 0x00000003;
   public final static int ATTRS_108_INDEX_1 = 0x00000001;
   public final static int ATTRS_120_INDEX_1 = 0x00000001;
   public final static int ATTRS_130_INDEX_6 = 0x00000006;
   public final static int ATTRS_132_INDEX_42 = 0x0000002a;
   public final static int ATTRS_11_INDEX_2 = 0x00000002;
   public final static int ATTRS_24_INDEX_6 = 0x00000006;
   public final static int ATTRS_29_INDEX_29 = 0x0000001d;
   public final static int ATTRS_34_INDEX_20 = 0x00000014;
   public final static int ATTRS_76_INDEX_4 = 0x00000004;
   public final static int ATTRS_86_INDEX_0 = 0x00000000;
   public final static int ATTRS_120_INDEX_2 = 0x00000002;
   public final static int ATTRS_130_INDEX_7 = 0x00000007;
   public final static int ATTRS_132_INDEX_43 = 0x0000002b;
   public final static int ATTRS_11_INDEX_3 = 0x00000003;
   public final static int ATTRS_24_INDEX_7 = 0x00000007;
   public final static int ATTRS_29_INDEX_30 = 0x0000001e;
   public final static int ATTRS_34_INDEX_21 = 0x00000015;
   public final static int ATTRS_76_INDEX_6 = 0x00000006;
   public final static int ATTRS_86_INDEX_1 = 0x00000001;
   public final static int ATTRS_120_INDEX_3 = 0x00000003;
   public final static int ATTRS_130_INDEX_8 = 0x00000008;
   public final static int ATTRS_132_INDEX_44 = 0x0000002c;
   public final static int ATTRS_11_INDEX_4 = 0x00000004;
   public final static int ATTRS_24_INDEX_8 = 0x00000008;
   public final static int ATTRS_29_INDEX_31 = 0x0000001f;
   public final static int ATTRS_34_INDEX_22 = 0x00000016;
   public final static int ATTRS_76_INDEX_7 = 0x00000007;
   public final static int ATTRS_86_INDEX_2 = 0x00000002;
   public final static int ATTRS_120_INDEX_4 = 0x00000004;
   public final static int ATTRS_130_INDEX_9 = 0x00000009;
   public final static int ATTRS_132_INDEX_45 = 0x0000002d;
   public final static int ATTRS_11_INDEX_5 = 0x00000005;
   public final static int ATTRS_24_INDEX_9 = 0x00000009;
   public final static int ATTRS_29_INDEX_32 = 0x00000020;
   public final static int ATTRS_34_INDEX_23 = 0x00000017;
   public final static int ATTRS_76_INDEX_8 = 0x00000008;
   public final static int ATTRS_120_INDEX_5 = 0x00000005;
   public final static int ATTRS_130_INDEX_10 = 0x0000000a;
   public final static int ATTRS_132_INDEX_46 = 0x0000002e;
   public final static int ATTRS_11_INDEX_6 = 0x00000006;
   public final static int ATTRS_24_INDEX_10 = 0x0000000a;
   public final static int ATTRS_29_INDEX_33 = 0x00000021;
   public final static int ATTRS_76_INDEX_9 = 0x00000009;
   /**
    * ATTRS_112 holds one id, 2130968690, so 0 is its only valid offset. Any other value used with
    * it throws ArrayIndexOutOfBoundsException.
    */
   public final static int ATTRS_112_INDEX_0 = 0x00000000;
   public final static int ATTRS_120_INDEX_6 = 0x00000006;
   /**
    * 0xc is 12, so this reads ATTRS_130[12] = 2130969101, the first ten-digit id in that array.
    * ATTRS_130_INDEX_14 (0xe) reads 2130969798.
    */
   public final static int ATTRS_130_INDEX_12 = 0x0000000c;
   public final static int ATTRS_132_INDEX_47 = 0x0000002f;
   public final static int ATTRS_11_INDEX_7 = 0x00000007;
   public final static int ATTRS_24_INDEX_11 = 0x0000000b;
   public final static int ATTRS_29_INDEX_34 = 0x00000022;
   public final static int ATTRS_35_INDEX_0 = 0x00000000;
   public final static int ATTRS_88_INDEX_0 = 0x00000000;
   public final static int ATTRS_120_INDEX_7 = 0x00000007;
   public final static int ATTRS_130_INDEX_14 = 0x0000000e;
   public final static int ATTRS_132_INDEX_48 = 0x00000030;
   public final static int ATTRS_11_INDEX_8 = 0x00000008;
   public final static int ATTRS_24_INDEX_12 = 0x0000000c;
   public final static int ATTRS_29_INDEX_35 = 0x00000023;
   public final static int ATTRS_35_INDEX_1 = 0x00000001;
   public final static int ATTRS_77_INDEX_0 = 0x00000000;
   public final static int ATTRS_88_INDEX_1 = 0x00000001;
   public final static int ATTRS_120_INDEX_8 = 0x00000008;
   public final static int ATTRS_132_INDEX_49 = 0x00000031;
   public final static int ATTRS_24_INDEX_13 = 0x0000000d;
   public final static int ATTRS_29_INDEX_36 = 0x00000024;
   public final static int ATTRS_77_INDEX_1 = 0x00000001;
   public final static int ATTRS_88_INDEX_2 = 0x00000002;
   public final static int ATTRS_120_INDEX_9 = 0x00000009;
   public final static int ATTRS_131_INDEX_0 = 0x00000000;
   public final static int ATTRS_132_INDEX_50 = 0x00000032;
   public final static int ATTRS_24_INDEX_14 = 0x0000000e;
   public final static int ATTRS_29_INDEX_37 = 0x00000025;
   public final static int ATTRS_77_INDEX_2 = 0x00000002;
   public final static int ATTRS_88_INDEX_3 = 0x00000003;
   public final static int ATTRS_115_INDEX_0 = 0x00000000;
   public final static int ATTRS_132_INDEX_51 = 0x00000033;
   /**
    * ATTRS_13 is {2130969303, 2130969304, 2130969305}. Its ids are consecutive, so here the offset
    * equals the id minus 2130969303. ATTRS_115 at offset 5 shows that this does not hold in
    * general.
    */
   public final static int ATTRS_13_INDEX_0 = 0x00000000;
   public final static int ATTRS_24_INDEX_15 = 0x0000000f;
   public final static int ATTRS_29_INDEX_39 = 0x00000027;
   public final static int ATTRS_77_INDEX_3 = 0x00000003;
   public final static int ATTRS_88_INDEX_4 = 0x00000004;
   public final static int ATTRS_115_INDEX_1 = 0x00000001;
   /**
    * Offset 0 of ATTRS_132 is 16842766. The array keeps its seven eight-digit ids at offsets 0 to
    * 6, and its ten-digit ids start at offset 7.
    */
   public final static int ATTRS_132_INDEX_0 = 0x00000000;
   public final static int ATTRS_132_INDEX_52 = 0x00000034;
   public final static int ATTRS_13_INDEX_1 = 0x00000001;
   public final static int ATTRS_24_INDEX_16 = 0x00000010;
   public final static int ATTRS_29_INDEX_40 = 0x00000028;
   public final static int ATTRS_77_INDEX_4 = 0x00000004;
   public final static int ATTRS_115_INDEX_2 = 0x00000002;
   public final static int ATTRS_132_INDEX_1 = 0x00000001;
   public final static int ATTRS_132_INDEX_53 = 0x00000035;
   public final static int ATTRS_13_INDEX_2 = 0x00000002;
   public final static int ATTRS_24_INDEX_17 = 0x00000011;
   public final static int ATTRS_29_INDEX_41 = 0x00000029;
   public final static int ATTRS_77_INDEX_5 = 0x00000005;
   public final static int ATTRS_115_INDEX_3 = 0x00000003;
   public final static int ATTRS_132_INDEX_2 = 0x00000002;
   public final static int ATTRS_132_INDEX_54 = 0x00000036;
   public final static int ATTRS_24_INDEX_18 = 0x00000012;
   public final static int ATTRS_77_INDEX_6 = 0x00000006;
   public final static int ATTRS_115_INDEX_4 = 0x00000004;
   public final static int ATTRS_132_INDEX_3 = 0x00000003;
   /**
    * 0x37 is 3*16+7 = 55, so this reads ATTRS_132[55] = 2130969537.
    */
   public final static int ATTRS_132_INDEX_55 = 0x00000037;

   /**
    * ATTRS_1 has 29 entries and no offset constant in this class. As with every array here, final
    * binds only the field to this array; the elements stay writable. All readers share the one
    * instance, so a write through any reference is seen by all of them.
    */
   public final static int[] ATTRS_1 = {2130968661, 2130968668, 2130968669, 2130968892, 2130968893, 2130968894,
         2130968895, 2130968896, 2130968897, 2130968937, 2130968963, 2130968964, 2130968996, 2130969127, 2130969136,
         2130969142, 2130969143, 2130969147, 2130969174, 2130969199, 2130969331, 2130969489, 2130969548, 2130969556,
         2130969557, 2130969749, 2130969753, 2130969891, 2130969905};
   /**
    * This array has one entry. Its id, 16842931, is also the first entry of ATTRS_43, ATTRS_68 and
    * ATTRS_101, so it can be fetched at offset 0 of any of these arrays.
    */
   public final static int[] ATTRS_2 = {16842931};
   /**
    * ATTRS_3 holds only 16843071, which is also ATTRS_27[0], ATTRS_132[3] and ATTRS_135[4]. The
    * same id sits at a different offset in each array that lists it.
    */
   public final static int[] ATTRS_3 = {16843071};
   /**
    * ATTRS_4 is empty: its length is 0, a for-each loop over it runs no times, and any indexed
    * read throws ArrayIndexOutOfBoundsException. No offset constant refers to it.
    */
   public final static int[] ATTRS_4 = {};
   public final static int[] ATTRS_5 = {2130968661, 2130968668, 2130968826, 2130969127, 2130969753, 2130969905};
   public final static int[] ATTRS_6 = {2130969030, 2130969180};
   public final static int[] ATTRS_7 = {16842994, 2130968727, 2130968730, 2130969318, 2130969319, 2130969484,
         2130969666, 2130969674};
   /**
    * ATTRS_8 and ATTRS_123 list the same six ids in the same order, but each initializer builds a
    * separate array. java.util.Arrays.equals on them returns true, == returns false, and a write
    * to one leaves the other unchanged.
    */
   public final static int[] ATTRS_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   public final static int[] ATTRS_9 = {16842960, 16843161};
   public final static int[] ATTRS_10 = {16843161, 16843849, 16843850, 16843851};
   public final static int[] ATTRS_11 = {16842964, 16843919, 16844096, 2130968996, 2130969031, 2130969307,
         2130969308, 2130969309, 2130969739};
   public final static int[] ATTRS_12 = {2130969730, 2130969731, 2130969735, 2130969736};
   public final static int[] ATTRS_13 = {2130969303, 2130969304, 2130969305};
   /**
    * Also empty. ATTRS_4 and ATTRS_14 are separate array objects, because each initializer creates
    * its own array, so ATTRS_4 == ATTRS_14 is false even though both have length 0.
    */
   public final static int[] ATTRS_14 = {};
   public final static int[] ATTRS_15 = {16843033, 2130969698, 2130969888, 2130969889};
   public final static int[] ATTRS_16 = {16843074, 2130969883, 2130969884, 2130969885};
   public final static int[] ATTRS_17 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
   public final static int[] ATTRS_18 = {16842804, 2130968654, 2130968655, 2130968656, 2130968657, 2130968658,
         2130968977, 2130968978, 2130968979, 2130968980, 2130968982, 2130968983, 2130968984, 2130968985, 2130969000,
         2130969065, 2130969101, 2130969111, 2130969227, 2130969311, 2130969798, 2130969856};
   public final static int[] ATTRS_19 = {16842839, 16842926, 2130968582, 2130968583, 2130968584, 2130968585,
         2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968595,
         2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605,
         2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614,
         2130968615, 2130968621, 2130968624, 2130968625, 2130968626, 2130968627, 2130968651, 2130968700, 2130968719,
         2130968720, 2130968721, 2130968722, 2130968723, 2130968732, 2130968733, 2130968769, 2130968781, 2130968839,
         2130968840, 2130968841, 2130968843, 2130968844, 2130968845, 2130968846, 2130968865, 2130968867, 2130968878,
         2130968907, 2130968959, 2130968960, 2130968961, 2130968966, 2130968971, 2130968989, 2130968990, 2130968993,
         2130968994, 2130968995, 2130969142, 2130969167, 2130969314, 2130969315, 2130969316, 2130969317, 2130969320,
         2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969518,
         2130969519, 2130969520, 2130969547, 2130969549, 2130969565, 2130969567, 2130969568, 2130969569, 2130969635,
         2130969639, 2130969640, 2130969641, 2130969685, 2130969686, 2130969762, 2130969821, 2130969823, 2130969824,
         2130969825, 2130969827, 2130969828, 2130969829, 2130969830, 2130969841, 2130969842, 2130969909, 2130969910,
         2130969912, 2130969913, 2130969965, 2130969979, 2130969980, 2130969981, 2130969982, 2130969983, 2130969984,
         2130969985, 2130969986, 2130969987, 2130969988};
   public final static int[] ATTRS_20 = {2130968662, 2130968672, 2130968673, 2130968675, 2130968676, 2130968677,
         2130969144, 2130969145, 2130969410, 2130969497, 2130969962, 2130969963};
   public final static int[] ATTRS_21 = {16843065, 2130969132, 2130969175, 2130969426, 2130969658, 2130969660,
         2130969921, 2130969924, 2130969929};
   public final static int[] ATTRS_22 = {2130968623, 2130968670, 2130968996, 2130969049, 2130969050, 2130969051,
         2130969052, 2130969053, 2130969054, 2130969055, 2130969137, 2130969420, 2130969488, 2130969509, 2130969511,
         2130969512, 2130969579};
   public final static int[] ATTRS_23 = {16843072, 2130968882, 2130969193};
   /**
    * ATTRS_24 has 24 entries, and constants name every offset except 22, which holds 2130969653.
    * The constants for offsets 0 to 18 are declared well below the ones for 19 to 21 and 23, so
    * the full set is not in one place.
    */
   public final static int[] ATTRS_24 = {16843039, 16843040, 16843840, 2130968670, 2130968685, 2130968686,
         2130968687, 2130968688, 2130968689, 2130968691, 2130968692, 2130968693, 2130968694, 2130969119, 2130969359,
         2130969360, 2130969361, 2130969509, 2130969511, 2130969512, 2130969515, 2130969645, 2130969653, 2130969657};
   public final static int[] ATTRS_25 = {2130968628};
   public final static int[] ATTRS_26 = {2130969563, 2130969656};
   public final static int[] ATTRS_27 = {16843071, 16843072, 2130968745, 2130968746, 2130968747, 2130968749,
         2130968750, 2130968751, 2130968898, 2130968899, 2130968901, 2130968902, 2130968904};
   public final static int[] ATTRS_28 = {16843016, 2130968766, 2130968767, 2130968768};
   /**
    * ATTRS_29 has 42 entries: seven eight-digit ids followed by 35 ten-digit ones, all in
    * ascending order. The ATTRS_29_INDEX_ constants are its named offsets.
    */
   public final static int[] ATTRS_29 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
         2130968773, 2130968774, 2130968778, 2130968779, 2130968782, 2130968783, 2130968784, 2130968787, 2130968788,
         2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968799, 2130968800, 2130968801, 2130968803,
         2130968819, 2130968820, 2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130969014, 2130969134,
         2130969152, 2130969159, 2130969583, 2130969645, 2130969653, 2130969662, 2130969845, 2130969862};
   public final static int[] ATTRS_30 = {2130968772, 2130968795, 2130968796, 2130968797, 2130969642, 2130969675,
         2130969676};
   public final static int[] ATTRS_31 = {2130969176, 2130969178, 2130969179};
   public final static int[] ATTRS_32 = {2130968815, 2130968818};
   public final static int[] ATTRS_33 = {2130968816, 2130969390, 2130969643};
   /**
    * ATTRS_34 has 24 entries, and every one is named by ATTRS_34_INDEX_0 to ATTRS_34_INDEX_23.
    * Offset 3, for example, holds 2130968905.
    */
   public final static int[] ATTRS_34 = {2130968830, 2130968831, 2130968832, 2130968905, 2130969033, 2130969034,
         2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969048, 2130969113, 2130969414,
         2130969629, 2130969631, 2130969740, 2130969891, 2130969893, 2130969894, 2130969901, 2130969904, 2130969908};
   public final static int[] ATTRS_35 = {2130969241, 2130969242};
   public final static int[] ATTRS_36 = {16843173, 16843551, 16844359, 2130968629, 2130969221};
   public final static int[] ATTRS_37 = {16843015, 2130968724, 2130968735, 2130968736};
   public final static int[] ATTRS_38 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
         16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
         16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634,
         2130968637, 2130968680, 2130968681, 2130968682, 2130968765, 2130968887, 2130968888, 2130968976, 2130969081,
         2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090,
         2130969091, 2130969092, 2130969093, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969122,
         2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251,
         2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260,
         2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269,
         2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278,
         2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287,
         2130969288, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297,
         2130969298, 2130969301, 2130969306, 2130969478, 2130969479, 2130969526, 2130969534, 2130969540, 2130969558,
         2130969559, 2130969560, 2130969932, 2130969934, 2130969936, 2130969970};
   /**
    * ATTRS_39 shares long runs with ATTRS_38 and ATTRS_41, such as 2130969243 to 2130969260. The
    * three arrays differ in their earlier entries, so a shared id sits at a different offset in
    * each. None of the three has an offset constant here.
    */
   public final static int[] ATTRS_39 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
         16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072,
         16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968680, 2130968681, 2130968682,
         2130968765, 2130968807, 2130968808, 2130968809, 2130968810, 2130968811, 2130968884, 2130968887, 2130968888,
         2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089,
         2130969090, 2130969091, 2130969092, 2130969093, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099,
         2130969122, 2130969235, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249,
         2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258,
         2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267,
         2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276,
         2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285,
         2130969286, 2130969287, 2130969288, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295,
         2130969296, 2130969297, 2130969298, 2130969301, 2130969302, 2130969306};
   public final static int[] ATTRS_40 = {2130968890, 2130969539};
   public final static int[] ATTRS_41 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
         16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553,
         16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
         2130968634, 2130968637, 2130968680, 2130968681, 2130968682, 2130968765, 2130968883, 2130968887, 2130968888,
         2130968956, 2130968976, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087,
         2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969095, 2130969096, 2130969097,
         2130969098, 2130969099, 2130969122, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248,
         2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257,
         2130969258, 2130969259, 2130969260, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267,
         2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276,
         2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969285, 2130969286,
         2130969287, 2130969288, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296,
         2130969297, 2130969298, 2130969301, 2130969306, 2130969478, 2130969479, 2130969526, 2130969534, 2130969540,
         2130969560, 2130969934, 2130969936};
   public final static int[] ATTRS_42 = {2130969220, 2130969738};
   public final static int[] ATTRS_43 = {16842931, 2130969238, 2130969239, 2130969240, 2130969289, 2130969299,
         2130969300};
   public final static int[] ATTRS_44 = {2130968649, 2130968931, 2130968932, 2130968933, 2130968934, 2130968935,
         2130968936, 2130968938, 2130968939, 2130968940, 2130969423};
   public final static int[] ATTRS_45 = {2130968645, 2130968646, 2130968678, 2130968838, 2130968981, 2130969118,
         2130969684, 2130969868};
   /**
    * ATTRS_46 holds the single id 2130968996. The same id also appears in ATTRS_1, ATTRS_11 and
    * ATTRS_74, among other arrays, at offsets 12, 3 and 9.
    */
   public final static int[] ATTRS_46 = {2130968996};
   public final static int[] ATTRS_47 = {2130968829, 2130968996, 2130969041, 2130969042, 2130969134, 2130969662,
         2130969667};
   public final static int[] ATTRS_48 = {2130968683, 2130968684};
   public final static int[] ATTRS_49 = {16842766, 2130968670, 2130968671, 2130968699, 2130968996, 2130969014,
         2130969056, 2130969057, 2130969134, 2130969146, 2130969413, 2130969554, 2130969583, 2130969645, 2130969653,
         2130969662, 2130969953};
   public final static int[] ATTRS_50 = {2130968683};
   public final static int[] ATTRS_51 = {2130969210, 2130969312};
   public final static int[] ATTRS_52 = {2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107,
         2130969108};
   public final static int[] ATTRS_53 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969100, 2130969110,
         2130969111, 2130969112, 2130969941};
   public final static int[] ATTRS_54 = {16843017, 16843264, 2130969115};
   public final static int[] ATTRS_55 = {16842755, 16842960, 16842961};
   public final static int[] ATTRS_56 = {16842755, 16842961};
   public final static int[] ATTRS_57 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
         16843275, 16844048, 16844049, 16844050, 16844051};
   public final static int[] ATTRS_58 = {16843173, 16844052};
   public final static int[] ATTRS_59 = {2130968631, 2130968695, 2130968718, 2130968906, 2130968927, 2130969168,
         2130969169, 2130969170, 2130969172, 2130969507, 2130969586, 2130969587, 2130969589, 2130969972};
   public final static int[] ATTRS_60 = {2130969359, 2130969360, 2130969361, 2130969509, 2130969511, 2130969512,
         2130969515};
   public final static int[] ATTRS_61 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
         16843558, 16843559, 16843560, 16843770, 16843840, 2130968930, 2130969116, 2130969478, 2130969480, 2130969932,
         2130969934, 2130969936};
   public final static int[] ATTRS_62 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
         16843560, 16843770, 16843840, 2130968930, 2130969116, 2130969478, 2130969480, 2130969934, 2130969936,
         2130969974, 2130969975, 2130969976, 2130969977, 2130969978};
   public final static int[] ATTRS_63 = {2130968930, 2130968976, 2130969116, 2130969218, 2130969480, 2130969526,
         2130969529, 2130969530, 2130969531, 2130969532, 2130969677, 2130969934};
   /**
    * ATTRS_64 and ATTRS_62 both have 21 entries and match through offset 15. They differ only in
    * the last five: ATTRS_62 ends with 2130969974 to 2130969978, and ATTRS_64 ends with 2130969973
    * to 2130969977, so each tail is shifted by one id.
    */
   public final static int[] ATTRS_64 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
         16843560, 16843770, 16843840, 2130968930, 2130969116, 2130969478, 2130969480, 2130969934, 2130969936,
         2130969973, 2130969974, 2130969975, 2130969976, 2130969977};
   public final static int[] ATTRS_65 = {2130969116, 2130969480, 2130969481, 2130969482, 2130969499, 2130969501,
         2130969502, 2130969938, 2130969939, 2130969940, 2130969967, 2130969968, 2130969969};
   public final static int[] ATTRS_66 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
         16843701, 16843702, 2130968680, 2130968681, 2130968682, 2130968765, 2130968887, 2130968888, 2130969122,
         2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251,
         2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260,
         2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269,
         2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969278, 2130969279,
         2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288,
         2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298,
         2130969301, 2130969306, 2130969412, 2130969416, 2130969425, 2130969430};
   public final static int[] ATTRS_67 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968964, 2130968969,
         2130969418, 2130969661};
   public final static int[] ATTRS_68 = {16842931, 16842996, 16842997, 16843137};
   public final static int[] ATTRS_69 = {2130969173, 2130969177};
   public final static int[] ATTRS_70 = {16843436, 16843437};
   public final static int[] ATTRS_71 = {2130968663, 2130968664, 2130968665, 2130968666};
   public final static int[] ATTRS_72 = {2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367};
   public final static int[] ATTRS_73 = {16843296, 16843916, 2130969670, 2130969671, 2130969672, 2130969673};
   public final static int[] ATTRS_74 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968670,
         2130968671, 2130968915, 2130968996, 2130969147, 2130969153, 2130969157, 2130969158, 2130969160, 2130969161,
         2130969583, 2130969645, 2130969653, 2130969741, 2130969742, 2130969906};
   public final static int[] ATTRS_75 = {16842766, 2130968771, 2130969642, 2130969676};
   public final static int[] ATTRS_76 = {16843277, 2130968943, 2130968944, 2130968945, 2130968946, 2130969495,
         2130969566, 2130969989, 2130969990, 2130969991};
   public final static int[] ATTRS_77 = {16843191, 16843192, 16843193, 16843194, 2130969191, 2130969203, 2130969204,
         2130969211, 2130969212, 2130969216};
   public final static int[] ATTRS_78 = {16843237, 2130968748, 2130968773, 2130968775, 2130968776, 2130968777,
         2130968778, 2130969583, 2130969645, 2130969653, 2130969732, 2130969741, 2130969742};
   public final static int[] ATTRS_79 = {16843015, 2130968724, 2130968726, 2130968728, 2130968729, 2130968735,
         2130968764, 2130968780, 2130969016, 2130969023, 2130969955};
   public final static int[] ATTRS_80 = {2130969733, 2130969734};
   public final static int[] ATTRS_81 = {2130968965, 2130968967, 2130968968, 2130968970, 2130969228};
   public final static int[] ATTRS_82 = {2130968735, 2130969955};
   public final static int[] ATTRS_83 = {2130969645, 2130969653};
   public final static int[] ATTRS_84 = {2130969871, 2130969872, 2130969873, 2130969925, 2130969926, 2130969927};
   public final static int[] ATTRS_85 = {16843958, 16844159, 2130969311};
   public final static int[] ATTRS_86 = {16842804, 16844159, 2130969311};
   public final static int[] ATTRS_87 = {2130968817, 2130969219};
   /**
    * ATTRS_88 has five entries, and constants 0 to 4 name every one. Offset 0 is 2130969332 and
    * offset 4 is 2130969892.
    */
   public final static int[] ATTRS_88 = {2130969332, 2130969334, 2130969488, 2130969750, 2130969892};
   public final static int[] ATTRS_89 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
   public final static int[] ATTRS_90 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
         16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968596, 2130968616, 2130968619, 2130968630,
         2130968891, 2130969160, 2130969161, 2130969498, 2130969659, 2130969915};
   public final static int[] ATTRS_91 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
         2130969553, 2130969743};
   public final static int[] ATTRS_92 = {2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437};
   public final static int[] ATTRS_93 = {2130968634, 2130968637, 2130968976, 2130969477, 2130969479, 2130969526,
         2130969558, 2130969559, 2130969560, 2130969934};
   public final static int[] ATTRS_94 = {2130969500, 2130969503};
   public final static int[] ATTRS_95 = {2130968642, 2130968929, 2130969235, 2130969438, 2130969478, 2130969663};
   public final static int[] ATTRS_96 = {2130968947, 2130969236};
   public final static int[] ATTRS_97 = {2130969795, 2130969796, 2130969797};
   public final static int[] ATTRS_98 = {16843093, 16843097, 16843173, 2130969358, 2130969645};
   public final static int[] ATTRS_99 = {2130968670, 2130968996, 2130969189, 2130969190, 2130969195, 2130969196,
         2130969200, 2130969201, 2130969202, 2130969214, 2130969215, 2130969216, 2130969226, 2130969419};
   public final static int[] ATTRS_100 = {2130969126, 2130969198, 2130969421, 2130969509, 2130969515};
   public final static int[] ATTRS_101 = {16842931, 16842964, 16842973, 16843039, 2130968702, 2130968967,
         2130968968, 2130968987, 2130968996, 2130969126, 2130969190, 2130969192, 2130969194, 2130969195, 2130969196,
         2130969197, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209,
         2130969213, 2130969216, 2130969217, 2130969419, 2130969645, 2130969653, 2130969744, 2130969745, 2130969746,
         2130969747, 2130969916};
   public final static int[] ATTRS_102 = {2130968814, 2130969793};
   public final static int[] ATTRS_103 = {2130968650, 2130968973, 2130968974, 2130968975, 2130969310, 2130969407,
         2130969415, 2130969483, 2130969493, 2130969505, 2130969585, 2130969692, 2130969693, 2130969694, 2130969695,
         2130969696, 2130969917, 2130969918, 2130969919};
   public final static int[] ATTRS_104 = {16843126, 16843465, 2130969506};
   public final static int[] ATTRS_105 = {2130969729};
   public final static int[] ATTRS_106 = {16842972, 16843551, 2130969277, 2130969478, 2130969970};
   public final static int[] ATTRS_107 = {2130969390};
   public final static int[] ATTRS_108 = {2130969428, 2130969961};
   public final static int[] ATTRS_109 = {2130969508, 2130969514};
   public final static int[] ATTRS_110 = {16842948, 16842987, 16842993, 2130969058, 2130969059, 2130969060,
         2130969061, 2130969062, 2130969237, 2130969581, 2130969683, 2130969705};
   public final static int[] ATTRS_111 = {2130969182};
   public final static int[] ATTRS_112 = {2130968690};
   public final static int[] ATTRS_113 = {16842804, 16843087, 16843088, 2130968948, 2130968951, 2130968996,
         2130969114, 2130969135, 2130969488, 2130969741, 2130969742, 2130969890};
   public final static int[] ATTRS_114 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364,
         2130968635, 2130968636, 2130968653, 2130968819, 2130968881, 2130968950, 2130969120, 2130969126, 2130969135,
         2130969162, 2130969234, 2130969561, 2130969562, 2130969632, 2130969633, 2130969634, 2130969748, 2130969757,
         2130969954, 2130969971};
   public final static int[] ATTRS_115 = {2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968916,
         2130968917, 2130968918, 2130968919, 2130968920};
   public final static int[] ATTRS_116 = {2130968898, 2130968899, 2130968900, 2130968901, 2130968902, 2130968903,
         2130968904, 2130969645, 2130969653, 2130969741, 2130969742};
   public final static int[] ATTRS_117 = {16843039, 16843040, 16843840, 2130968670, 2130968685, 2130968909,
         2130969645, 2130969653};
   public final static int[] ATTRS_118 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969123, 2130969124,
         2130969223, 2130969224, 2130969429, 2130969869, 2130969870, 2130969874, 2130969875, 2130969876, 2130969880,
         2130969881, 2130969882, 2130969886, 2130969921, 2130969922, 2130969923, 2130969928};
   public final static int[] ATTRS_119 = {2130969679, 2130969680, 2130969681};
   /**
    * ATTRS_120 has ten entries, all named by ATTRS_120_INDEX_0 to 9. Offset 6 holds 2130968996,
    * and offsets 8 and 9 hold 2130969645 and 2130969653.
    */
   public final static int[] ATTRS_120 = {16843039, 2130968618, 2130968640, 2130968667, 2130968670, 2130968671,
         2130968996, 2130969408, 2130969645, 2130969653};
   public final static int[] ATTRS_121 = {16842930, 16843126, 16843131, 16843362, 2130969548};
   public final static int[] ATTRS_122 = {16842960, 2130968889};
   public final static int[] ATTRS_123 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   public final static int[] ATTRS_124 = {16843161};
   public final static int[] ATTRS_125 = {2130968952};
   public final static int[] ATTRS_126 = {16843044, 16843045, 16843074, 2130969665, 2130969691, 2130969760,
         2130969761, 2130969763, 2130969877, 2130969878, 2130969879, 2130969920, 2130969930, 2130969931};
   public final static int[] ATTRS_127 = {2130969955};
   public final static int[] ATTRS_128 = {16842754, 16842994, 16843087};
   public final static int[] ATTRS_129 = {2130969764, 2130969765, 2130969766, 2130969767, 2130969768, 2130969769,
         2130969770, 2130969771, 2130969772, 2130969773, 2130969774, 2130969775, 2130969776, 2130969777, 2130969778,
         2130969779, 2130969780, 2130969781, 2130969782, 2130969783, 2130969784, 2130969785, 2130969787, 2130969788,
         2130969790, 2130969791, 2130969792};
   public final static int[] ATTRS_130 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
         16843106, 16843107, 16843108, 16843692, 16844165, 2130969101, 2130969111, 2130969798, 2130969856};
   public final static int[] ATTRS_131 = {2130969851};
   /**
    * ATTRS_132 has the most entries of any array that has offset constants: 72 entries at offsets
    * 0 to 71, in ascending order. ATTRS_132_INDEX_71 (0x47) reads its last id, 2130969756.
    */
   public final static int[] ATTRS_132 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098,
         2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715,
         2130968716, 2130968717, 2130968921, 2130968922, 2130968923, 2130968924, 2130968925, 2130968926, 2130969004,
         2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969017, 2130969018,
         2130969019, 2130969020, 2130969021, 2130969022, 2130969024, 2130969025, 2130969032, 2130969128, 2130969129,
         2130969130, 2130969131, 2130969138, 2130969139, 2130969140, 2130969141, 2130969521, 2130969522, 2130969523,
         2130969524, 2130969525, 2130969536, 2130969537, 2130969538, 2130969550, 2130969551, 2130969552, 2130969645,
         2130969653, 2130969708, 2130969709, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714, 2130969754,
         2130969755, 2130969756};
   public final static int[] ATTRS_133 = {16842804, 2130969012, 2130969013};
   public final static int[] ATTRS_134 = {16842927, 16843072, 2130968725, 2130968827, 2130968828, 2130968892,
         2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130969331, 2130969333, 2130969409, 2130969419,
         2130969486, 2130969487, 2130969548, 2130969749, 2130969751, 2130969752, 2130969891, 2130969895, 2130969896,
         2130969897, 2130969898, 2130969899, 2130969900, 2130969902, 2130969903};
   public final static int[] ATTRS_135 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
         2130968670};
   public final static int[] ATTRS_136 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
         16843559, 16843560, 16843770, 16843840, 2130969932};
   public final static int[] ATTRS_137 = {16842960, 2130968660, 2130968885, 2130968886, 2130968991, 2130969236,
         2130969475, 2130969526, 2130969706, 2130969933, 2130969935};
   public final static int[] ATTRS_138 = {2130968889, 2130969575, 2130969576, 2130969577, 2130969578};
   public final static int[] ATTRS_139 = {16842752, 16842970, 2130969510, 2130969513, 2130969867};
   public final static int[] ATTRS_140 = {16842964, 2130968670, 2130968671};
   public final static int[] ATTRS_141 = {16842948};
   /**
    * ATTRS_142 is {16842960, 16842994, 16842995} and has no offset constants, so any read from it
    * needs a literal offset from 0 to 2.
    */
   public final static int[] ATTRS_142 = {16842960, 16842994, 16842995};

}
