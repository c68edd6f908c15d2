/*
 * Stores fixed lookup data and does no work of its own. It holds 446 int constants whose values
 * run from 0 to 73, and a set of int arrays whose entries fall into two numeric bands: one around
 * 16.8 million and one just above 2.13 billion. No code here links a constant to an array. A small
 * value only means something as a position in whichever array a caller reads it against, which is
 * why 0, 1 and 2 recur under many names. The class is abstract and contains only static finals, so
 * nothing here changes after the class is initialized.
 */
package app.resources;

/**
 * Attribute index constants and attribute id arrays of styleable resources.
 */
public abstract class StyleableIds {

    /**
     * Each int here is a constant variable, so Java copies its value into every class that reads
     * it when that class is compiled. A changed value reaches a reader only after the reader is
     * rebuilt. Read as a zero-based position, a value is valid only when it is smaller than the
     * array's length. For example, 6 fits STYLEABLE_g with its 8 entries, but STYLEABLE_h has 6
     * entries (indexes 0 to 5), so reading position 6 there throws ArrayIndexOutOfBoundsException.
     */
    public static final int ATTR_A0=6;
    /**
     * 28 is the last valid position of a 29-entry array such as STYLEABLE_a, and one past the end
     * of any 28-entry array. A1 through J1 climb by one from 28 to 37, directly after ATTR_z1 =
     * 27. Names that sit far apart in this alphabetical list can therefore be neighbours in value,
     * and renumbering one run means following it across the whole list.
     */
    public static final int ATTR_A1=28;
    /**
     * ATTR_A2 and ATTR_A5 both hold 1, and dozens of other names hold 0, 1 or 2. Equal values say
     * nothing about two names reaching the same entry unless both are applied to the same array.
     */
    public static final int ATTR_A2=1;
    public static final int ATTR_A4=7;
    public static final int ATTR_A5=1;
    public static final int ATTR_A6=24;
    public static final int ATTR_A7=4;
    public static final int ATTR_A8=6;
    /**
     * A9 through T9 hold 42 to 61, one step per name. This continues a climb that starts at
     * ATTR_K8 = 0, passes ATTR_Z8 = 15 and ATTR_a9 = 16, and reaches ATTR_z9 = 41 just before
     * these names.
     */
    public static final int ATTR_A9=42;
    public static final int ATTR_B0=7;
    public static final int ATTR_B1=29;
    public static final int ATTR_B4=8;
    public static final int ATTR_B5=2;
    public static final int ATTR_B6=25;
    public static final int ATTR_B7=5;
    public static final int ATTR_B8=7;
    public static final int ATTR_B9=43;
    public static final int ATTR_C0=8;
    public static final int ATTR_C1=30;
    public static final int ATTR_C4=9;
    public static final int ATTR_C6=26;
    public static final int ATTR_C7=6;
    public static final int ATTR_C8=8;
    public static final int ATTR_C9=44;
    public static final int ATTR_D0=9;
    public static final int ATTR_D1=31;
    public static final int ATTR_D4=10;
    /**
     * Zero names the first position of an array. On the empty arrays STYLEABLE_d and STYLEABLE_z,
     * even 0 is out of range and the read throws.
     */
    public static final int ATTR_D5=0;
    public static final int ATTR_D6=27;
    public static final int ATTR_D7=7;
    public static final int ATTR_D8=9;
    public static final int ATTR_D9=45;
    public static final int ATTR_E0=10;
    public static final int ATTR_E1=32;
    public static final int ATTR_E5=1;
    public static final int ATTR_E6=28;
    public static final int ATTR_E7=8;
    public static final int ATTR_E8=10;
    public static final int ATTR_E9=46;
    public static final int ATTR_F0=11;
    public static final int ATTR_F1=33;
    /**
     * F4 through O4 count 0 to 9, and ATTR_Q4 starts again at 0. A restart shows that these names
     * do not form one unbroken sequence, even where the alphabet would suggest it.
     */
    public static final int ATTR_F4=0;
    public static final int ATTR_F5=2;
    /**
     * After ATTR_E6 = 28 the value jumps to 31. Positions 29 and 30 have no name in this climb, so
     * code that needs them has to use a literal or a constant from elsewhere.
     */
    public static final int ATTR_F6=31;
    public static final int ATTR_F7=9;
    /**
     * After ATTR_E8 = 10 this jumps to 12, and ATTR_G8 then jumps to 14. Positions 11 and 13 are
     * skipped between these neighbours.
     */
    public static final int ATTR_F8=12;
    public static final int ATTR_F9=47;
    /**
     * G through Z hold 0 to 19, one step per name, and ATTR_a0 through ATTR_g0 continue with 20 to
     * 26. The highest of these is only valid against an array with at least 27 entries.
     */
    public static final int ATTR_G=0;
    public static final int ATTR_G0=12;
    public static final int ATTR_G1=34;
    public static final int ATTR_G3=0;
    public static final int ATTR_G4=1;
    public static final int ATTR_G6=32;
    public static final int ATTR_G8=14;
    public static final int ATTR_G9=48;
    public static final int ATTR_H=1;
    public static final int ATTR_H0=13;
    public static final int ATTR_H1=35;
    public static final int ATTR_H3=1;
    public static final int ATTR_H4=2;
    public static final int ATTR_H5=0;
    public static final int ATTR_H6=33;
    public static final int ATTR_H9=49;
    public static final int ATTR_I=2;
    public static final int ATTR_I0=14;
    public static final int ATTR_I1=36;
    public static final int ATTR_I3=2;
    public static final int ATTR_I4=3;
    public static final int ATTR_I5=1;
    public static final int ATTR_I6=34;
    public static final int ATTR_I8=0;
    public static final int ATTR_I9=50;
    public static final int ATTR_J=3;
    public static final int ATTR_J0=15;
    public static final int ATTR_J1=37;
    public static final int ATTR_J3=3;
    public static final int ATTR_J4=4;
    public static final int ATTR_J5=2;
    public static final int ATTR_J6=35;
    public static final int ATTR_J9=51;
    public static final int ATTR_K=4;
    public static final int ATTR_K0=16;
    /**
     * ATTR_J1 = 37 is followed here by 39, so 38 has no name in this climb. ATTR_L1 and ATTR_M1
     * continue from 40 to 41.
     */
    public static final int ATTR_K1=39;
    public static final int ATTR_K3=4;
    public static final int ATTR_K4=5;
    /**
     * K8 through Z8 count 0 to 15, and lowercase a9 picks up at 16. ATTR_I8 also holds 0, outside
     * that climb.
     */
    public static final int ATTR_K8=0;
    public static final int ATTR_K9=52;
    public static final int ATTR_L=5;
    public static final int ATTR_L0=17;
    public static final int ATTR_L1=40;
    public static final int ATTR_L4=6;
    public static final int ATTR_L5=0;
    public static final int ATTR_L8=1;
    public static final int ATTR_L9=53;
    public static final int ATTR_M=6;
    public static final int ATTR_M0=18;
    public static final int ATTR_M1=41;
    public static final int ATTR_M4=7;
    public static final int ATTR_M5=1;
    public static final int ATTR_M8=2;
    public static final int ATTR_M9=54;
    public static final int ATTR_N=7;
    public static final int ATTR_N0=19;
    /**
     * N3 through T3 count 0 to 6. G3 through K3 and V3 through Z3 each count from 0 again, so the
     * digit suffix alone does not tell which sequence a name belongs to.
     */
    public static final int ATTR_N3=0;
    public static final int ATTR_N4=8;
    public static final int ATTR_N5=2;
    public static final int ATTR_N8=3;
    public static final int ATTR_N9=55;
    public static final int ATTR_O=8;
    public static final int ATTR_O0=20;
    public static final int ATTR_O2=0;
    public static final int ATTR_O3=1;
    public static final int ATTR_O4=9;
    public static final int ATTR_O5=3;
    public static final int ATTR_O7=0;
    public static final int ATTR_O8=4;
    public static final int ATTR_O9=56;
    public static final int ATTR_P=9;
    public static final int ATTR_P0=21;
    public static final int ATTR_P1=0;
    public static final int ATTR_P2=1;
    public static final int ATTR_P3=2;
    public static final int ATTR_P5=4;
    public static final int ATTR_P7=1;
    public static final int ATTR_P8=5;
    public static final int ATTR_P9=57;
    public static final int ATTR_Q=10;
    /**
     * ATTR_P0 = 21 is followed by 23 here, leaving 22 without a name in the climb that runs from
     * ATTR_u0 = 0 up to this constant.
     */
    public static final int ATTR_Q0=23;
    public static final int ATTR_Q1=1;
    public static final int ATTR_Q3=3;
    public static final int ATTR_Q4=0;
    /**
     * Q6, U6, W6 and Y6 all hold 0 next to one another. Each is a first position in its own right,
     * not a count.
     */
    public static final int ATTR_Q6=0;
    public static final int ATTR_Q7=2;
    public static final int ATTR_Q8=6;
    public static final int ATTR_Q9=58;
    public static final int ATTR_R=11;
    public static final int ATTR_R1=2;
    public static final int ATTR_R2=0;
    public static final int ATTR_R3=4;
    public static final int ATTR_R4=1;
    public static final int ATTR_R8=7;
    public static final int ATTR_R9=59;
    public static final int ATTR_S=12;
    public static final int ATTR_S2=1;
    public static final int ATTR_S3=5;
    public static final int ATTR_S4=2;
    public static final int ATTR_S7=0;
    public static final int ATTR_S8=8;
    public static final int ATTR_S9=60;
    public static final int ATTR_T=13;
    public static final int ATTR_T1=0;
    public static final int ATTR_T2=2;
    public static final int ATTR_T3=6;
    public static final int ATTR_T4=3;
    public static final int ATTR_T7=1;
    public static final int ATTR_T8=9;
    public static final int ATTR_T9=61;
    public static final int ATTR_U=14;
    /**
     * Breaks the climb of the preceding A0 to Q0 names: U0 = 3, W0 = 0 and Z0 = 0 follow Q0 = 23.
     * Sorting by name is not sorting by value.
     */
    public static final int ATTR_U0=3;
    public static final int ATTR_U1=1;
    public static final int ATTR_U2=3;
    public static final int ATTR_U4=4;
    public static final int ATTR_U6=0;
    public static final int ATTR_U7=2;
    public static final int ATTR_U8=10;
    /**
     * After ATTR_T9 = 61 this resumes at 64, so positions 62 and 63 are unnamed. The climb then
     * continues through ATTR_Z9 = 69 and ends at ATTR_da = 73.
     */
    public static final int ATTR_U9=64;
    public static final int ATTR_V=15;
    public static final int ATTR_V2=4;
    public static final int ATTR_V3=0;
    public static final int ATTR_V4=5;
    public static final int ATTR_V7=3;
    public static final int ATTR_V8=11;
    public static final int ATTR_V9=65;
    public static final int ATTR_W=16;
    public static final int ATTR_W0=0;
    public static final int ATTR_W1=0;
    public static final int ATTR_W2=5;
    public static final int ATTR_W3=1;
    public static final int ATTR_W4=6;
    public static final int ATTR_W6=0;
    public static final int ATTR_W7=4;
    public static final int ATTR_W8=12;
    public static final int ATTR_W9=66;
    public static final int ATTR_X=17;
    public static final int ATTR_X1=1;
    public static final int ATTR_X2=6;
    public static final int ATTR_X3=2;
    public static final int ATTR_X4=7;
    public static final int ATTR_X7=5;
    public static final int ATTR_X8=13;
    public static final int ATTR_X9=67;
    public static final int ATTR_Y=18;
    public static final int ATTR_Y1=2;
    public static final int ATTR_Y2=7;
    public static final int ATTR_Y3=3;
    /**
     * After ATTR_X4 = 7 this jumps to 11, so positions 8, 9 and 10 have no name between these two
     * neighbours.
     */
    public static final int ATTR_Y4=11;
    public static final int ATTR_Y6=0;
    public static final int ATTR_Y7=6;
    public static final int ATTR_Y8=14;
    public static final int ATTR_Y9=68;
    public static final int ATTR_Z=19;
    public static final int ATTR_Z0=0;
    public static final int ATTR_Z2=8;
    public static final int ATTR_Z3=4;
    public static final int ATTR_Z4=12;
    public static final int ATTR_Z7=7;
    public static final int ATTR_Z8=15;
    public static final int ATTR_Z9=69;
    /**
     * Continues the single-letter climb: ATTR_Z = 19, then a0 = 20 up to g0 = 26. Inserting a new
     * position inside that range shifts every later value by one.
     */
    public static final int ATTR_a0=20;
    public static final int ATTR_a1=1;
    public static final int ATTR_a2=0;
    public static final int ATTR_a3=9;
    public static final int ATTR_a4=5;
    public static final int ATTR_a8=8;
    public static final int ATTR_a9=16;
    /**
     * aa, ba, ca and da take 70 to 73, following ATTR_Z9 = 69. 73 is the largest value in the
     * class and equals the last position of the 74-entry STYLEABLE_J8.
     */
    public static final int ATTR_aa=70;
    public static final int ATTR_b0=21;
    public static final int ATTR_b1=3;
    public static final int ATTR_b2=1;
    public static final int ATTR_b3=10;
    public static final int ATTR_b4=6;
    public static final int ATTR_b5=0;
    public static final int ATTR_b8=9;
    public static final int ATTR_b9=17;
    public static final int ATTR_ba=71;
    public static final int ATTR_c0=22;
    public static final int ATTR_c1=4;
    public static final int ATTR_c2=2;
    public static final int ATTR_c3=11;
    public static final int ATTR_c4=7;
    public static final int ATTR_c5=1;
    public static final int ATTR_c7=0;
    public static final int ATTR_c8=10;
    public static final int ATTR_c9=18;
    public static final int ATTR_ca=72;
    public static final int ATTR_d0=23;
    public static final int ATTR_d1=5;
    public static final int ATTR_d2=3;
    public static final int ATTR_d3=12;
    public static final int ATTR_d4=8;
    public static final int ATTR_d5=2;
    public static final int ATTR_d6=1;
    public static final int ATTR_d7=1;
    public static final int ATTR_d8=11;
    public static final int ATTR_d9=19;
    public static final int ATTR_da=73;
    public static final int ATTR_e0=24;
    public static final int ATTR_e1=6;
    public static final int ATTR_e2=4;
    /**
     * After ATTR_d3 = 12 this jumps to 15, so 13 and 14 are unnamed. ATTR_f3 continues at 16.
     */
    public static final int ATTR_e3=15;
    public static final int ATTR_e4=9;
    public static final int ATTR_e5=3;
    public static final int ATTR_e6=2;
    public static final int ATTR_e7=2;
    public static final int ATTR_e8=12;
    public static final int ATTR_e9=20;
    public static final int ATTR_f0=25;
    public static final int ATTR_f1=7;
    public static final int ATTR_f2=5;
    public static final int ATTR_f3=16;
    public static final int ATTR_f4=10;
    public static final int ATTR_f5=4;
    public static final int ATTR_f6=3;
    public static final int ATTR_f7=3;
    public static final int ATTR_f8=13;
    public static final int ATTR_f9=21;
    /**
     * fa, ga and ha form a separate short count, 0 to 2, unrelated to the aa to da names that hold
     * 70 to 73.
     */
    public static final int ATTR_fa=0;
    public static final int ATTR_g0=26;
    public static final int ATTR_g1=8;
    public static final int ATTR_g2=6;
    public static final int ATTR_g4=11;
    public static final int ATTR_g5=6;
    public static final int ATTR_g6=4;
    public static final int ATTR_g7=4;
    public static final int ATTR_g8=14;
    public static final int ATTR_g9=22;
    public static final int ATTR_ga=1;
    public static final int ATTR_h1=9;
    public static final int ATTR_h2=7;
    public static final int ATTR_h3=0;
    public static final int ATTR_h4=12;
    public static final int ATTR_h5=7;
    public static final int ATTR_h6=5;
    public static final int ATTR_h7=5;
    public static final int ATTR_h8=15;
    public static final int ATTR_h9=23;
    public static final int ATTR_ha=2;
    /**
     * i0 through q0 count 1 to 9 and never reach 0 within their own names. Position 0 in that
     * sequence has no constant of its own.
     */
    public static final int ATTR_i0=1;
    public static final int ATTR_i1=10;
    public static final int ATTR_i2=8;
    public static final int ATTR_i4=13;
    public static final int ATTR_i5=8;
    public static final int ATTR_i6=6;
    public static final int ATTR_i7=6;
    public static final int ATTR_i8=16;
    public static final int ATTR_i9=24;
    public static final int ATTR_j0=2;
    public static final int ATTR_j1=11;
    public static final int ATTR_j2=9;
    public static final int ATTR_j4=14;
    public static final int ATTR_j5=9;
    public static final int ATTR_j6=7;
    public static final int ATTR_j7=7;
    public static final int ATTR_j8=17;
    public static final int ATTR_j9=25;
    public static final int ATTR_k0=3;
    public static final int ATTR_k1=12;
    public static final int ATTR_k2=10;
    public static final int ATTR_k4=15;
    public static final int ATTR_k5=10;
    public static final int ATTR_k6=8;
    public static final int ATTR_k7=8;
    public static final int ATTR_k8=18;
    public static final int ATTR_k9=26;
    /**
     * l through t count 0 to 8, and ATTR_w starts again at 0. The single lowercase letters
     * therefore belong to at least two separate counts.
     */
    public static final int ATTR_l=0;
    public static final int ATTR_l0=4;
    public static final int ATTR_l1=13;
    public static final int ATTR_l2=11;
    public static final int ATTR_l4=16;
    public static final int ATTR_l6=9;
    public static final int ATTR_l7=9;
    public static final int ATTR_l8=19;
    public static final int ATTR_l9=27;
    public static final int ATTR_m=1;
    public static final int ATTR_m0=5;
    public static final int ATTR_m1=14;
    public static final int ATTR_m2=12;
    public static final int ATTR_m3=0;
    /**
     * After ATTR_l4 = 16 this jumps to 19, so 17 and 18 are unnamed. n4 and o4 go on to 20 and 21.
     */
    public static final int ATTR_m4=19;
    public static final int ATTR_m6=10;
    public static final int ATTR_m8=20;
    public static final int ATTR_m9=28;
    public static final int ATTR_n=2;
    public static final int ATTR_n0=6;
    public static final int ATTR_n1=15;
    public static final int ATTR_n2=13;
    public static final int ATTR_n3=1;
    public static final int ATTR_n4=20;
    public static final int ATTR_n5=0;
    public static final int ATTR_n6=11;
    public static final int ATTR_n8=21;
    public static final int ATTR_n9=29;
    public static final int ATTR_o=3;
    public static final int ATTR_o0=7;
    public static final int ATTR_o1=16;
    public static final int ATTR_o2=14;
    public static final int ATTR_o3=2;
    public static final int ATTR_o4=21;
    public static final int ATTR_o5=1;
    public static final int ATTR_o6=12;
    public static final int ATTR_o7=2;
    public static final int ATTR_o8=22;
    public static final int ATTR_o9=30;
    public static final int ATTR_p=4;
    public static final int ATTR_p0=8;
    public static final int ATTR_p1=17;
    public static final int ATTR_p2=15;
    public static final int ATTR_p5=2;
    public static final int ATTR_p6=13;
    public static final int ATTR_p7=3;
    public static final int ATTR_p8=23;
    public static final int ATTR_p9=31;
    public static final int ATTR_q=5;
    public static final int ATTR_q0=9;
    public static final int ATTR_q1=18;
    public static final int ATTR_q2=16;
    public static final int ATTR_q4=0;
    public static final int ATTR_q5=3;
    public static final int ATTR_q6=14;
    public static final int ATTR_q7=4;
    public static final int ATTR_q8=24;
    public static final int ATTR_q9=32;
    public static final int ATTR_r=6;
    public static final int ATTR_r1=19;
    public static final int ATTR_r2=17;
    public static final int ATTR_r4=1;
    public static final int ATTR_r6=15;
    public static final int ATTR_r7=5;
    public static final int ATTR_r8=25;
    public static final int ATTR_r9=33;
    public static final int ATTR_s=7;
    public static final int ATTR_s1=20;
    public static final int ATTR_s2=18;
    public static final int ATTR_s4=2;
    public static final int ATTR_s5=0;
    public static final int ATTR_s6=16;
    public static final int ATTR_s7=6;
    public static final int ATTR_s8=26;
    public static final int ATTR_s9=34;
    public static final int ATTR_t=8;
    public static final int ATTR_t1=21;
    public static final int ATTR_t2=19;
    public static final int ATTR_t4=3;
    public static final int ATTR_t5=1;
    public static final int ATTR_t6=17;
    public static final int ATTR_t9=35;
    /**
     * u0 through z0 hold 0 to 5, and ATTR_A0 at the top of the list resumes at 6. This climb wraps
     * from the end of the alphabetical list back to its start.
     */
    public static final int ATTR_u0=0;
    public static final int ATTR_u1=22;
    public static final int ATTR_u2=20;
    public static final int ATTR_u6=18;
    public static final int ATTR_u8=0;
    public static final int ATTR_u9=36;
    public static final int ATTR_v0=1;
    public static final int ATTR_v1=23;
    public static final int ATTR_v2=21;
    public static final int ATTR_v4=1;
    public static final int ATTR_v5=0;
    public static final int ATTR_v6=19;
    public static final int ATTR_v8=1;
    public static final int ATTR_v9=37;
    /**
     * w, x and y hold 0 to 2, a short count beside the l to t names.
     */
    public static final int ATTR_w=0;
    public static final int ATTR_w0=2;
    public static final int ATTR_w1=24;
    public static final int ATTR_w2=22;
    public static final int ATTR_w4=2;
    public static final int ATTR_w5=1;
    public static final int ATTR_w6=20;
    public static final int ATTR_w7=0;
    public static final int ATTR_w8=2;
    public static final int ATTR_w9=38;
    public static final int ATTR_x=1;
    public static final int ATTR_x0=3;
    public static final int ATTR_x1=25;
    public static final int ATTR_x2=23;
    public static final int ATTR_x4=3;
    public static final int ATTR_x6=21;
    public static final int ATTR_x7=1;
    public static final int ATTR_x8=3;
    public static final int ATTR_x9=39;
    public static final int ATTR_y=2;
    public static final int ATTR_y0=4;
    public static final int ATTR_y1=26;
    public static final int ATTR_y4=4;
    public static final int ATTR_y6=22;
    public static final int ATTR_y7=2;
    public static final int ATTR_y8=4;
    public static final int ATTR_y9=40;
    public static final int ATTR_z0=5;
    public static final int ATTR_z1=27;
    public static final int ATTR_z2=0;
    public static final int ATTR_z4=5;
    public static final int ATTR_z5=0;
    public static final int ATTR_z6=23;
    public static final int ATTR_z7=3;
    public static final int ATTR_z8=5;
    /**
     * Last constant. 41 also falls in the a9 to z9 climb, one below ATTR_A9 = 42.
     */
    public static final int ATTR_z9=41;

    /**
     * 29 entries, so valid positions are 0 to 28. An array field is not a constant variable, so
     * readers load it from this class at run time, and it is built once when the class
     * initializes. final fixes only the reference, not the elements, and every reader shares this
     * one array object. A reader can only rely on a position if the contents are never reordered
     * or overwritten.
     */
    public static final int STYLEABLE_a[] = {2130968660, 2130968667, 2130968668, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938,
            2130968939, 2130968981, 2130969015, 2130969016, 2130969053, 2130969184, 2130969192, 2130969199,
            2130969200, 2130969204, 2130969225, 2130969250, 2130969395, 2130969533, 2130969632, 2130969652,
            2130969653, 2130969816, 2130969820, 2130969964, 2130969978};

    /**
     * Single entry, so only position 0 is valid. The same value opens STYLEABLE_C3, STYLEABLE_I2
     * and STYLEABLE_c6 as well.
     */
    public static final int STYLEABLE_b[] = {16842931};

    /**
     * Single entry. 16843071 also appears in STYLEABLE_D2, E2, G2, J8, ja and T0, but at a
     * different position in each of them.
     */
    public static final int STYLEABLE_c[] = {16843071};

    /**
     * Length 0. Every index, 0 included, throws ArrayIndexOutOfBoundsException, and a loop over it
     * runs zero times.
     */
    public static final int STYLEABLE_d[] = {};

    /**
     * Positions 0 and 1 hold the same two ids as STYLEABLE_a, but position 2 already differs
     * (2130968835 here against 2130968668 there). Sharing a prefix does not make positions
     * interchangeable beyond it.
     */
    public static final int STYLEABLE_e[] = {2130968660, 2130968667, 2130968835, 2130969184, 2130969820, 2130969978};

    /**
     * Two entries, positions 0 and 1. A constant above 1 has no meaning against this array.
     */
    public static final int STYLEABLE_f[] = {2130969086, 2130969232};

    /**
     * The one value from the lower band comes first, and the seven larger ids follow in ascending
     * order, as in the other mixed arrays checked here.
     */
    public static final int STYLEABLE_g[] = {16842994, 2130968740, 2130968743, 2130969383, 2130969384, 2130969528, 2130969751, 2130969760};

    /**
     * Same six values in the same order as STYLEABLE_I7, but a separate array object. == between
     * the two is false, while Arrays.equals returns true.
     */
    public static final int STYLEABLE_h[] = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    /**
     * 16843161 is the second entry here, the first of STYLEABLE_j and the only entry of
     * STYLEABLE_J7.
     */
    public static final int STYLEABLE_i[] = {16842960, 16843161};

    public static final int STYLEABLE_j[] = {16843161, 16843849, 16843850, 16843851};

    /**
     * Nine entries spread over two source lines that form one initializer, with three lower-band
     * values ahead of six larger ones.
     */
    public static final int STYLEABLE_k[] = {16842964, 16843919, 16844096, 2130969053, 2130969087, 2130969371, 2130969372, 2130969373,
            2130969805};

    /**
     * Four entries, positions 0 to 3.
     */
    public static final int STYLEABLE_u[] = {2130969796, 2130969797, 2130969801, 2130969802};

    public static final int STYLEABLE_v[] = {2130969366, 2130969367, 2130969368};

    /**
     * Empty like STYLEABLE_d. Its length is 0, so no position is readable.
     */
    public static final int STYLEABLE_z[] = {};

    public static final int STYLEABLE_A[] = {16843033, 2130969784, 2130969961, 2130969962};

    public static final int STYLEABLE_B[] = {16843074, 2130969955, 2130969956, 2130969957};

    public static final int STYLEABLE_C[] = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};

    /**
     * 22 entries, positions 0 to 21. The single lower-band value, 16842804, sits at position 0 and
     * also opens STYLEABLE_C, STYLEABLE_Y0, STYLEABLE_C5, STYLEABLE_Z6, STYLEABLE_a7 and
     * STYLEABLE_ea.
     */
    public static final int STYLEABLE_D[] = {16842804, 2130968653, 2130968654, 2130968655, 2130968656, 2130968657, 2130969031, 2130969032,
            2130969033, 2130969034, 2130969036, 2130969037, 2130969038, 2130969039, 2130969057, 2130969121,
            2130969159, 2130969168, 2130969281, 2130969375, 2130969870, 2130969925};

    /**
     * Over a hundred entries, so every constant value above, up to 73, is a valid position here.
     * Whether it is the intended one depends on the caller's pairing.
     */
    public static final int STYLEABLE_E[] = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
            2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
            2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
            2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
            2130968610, 2130968611, 2130968618, 2130968622, 2130968623, 2130968624, 2130968625, 2130968651,
            2130968709, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968745, 2130968746,
            2130968781, 2130968792, 2130968848, 2130968849, 2130968850, 2130968852, 2130968853, 2130968854,
            2130968855, 2130968880, 2130968882, 2130968904, 2130968949, 2130969003, 2130969008, 2130969009,
            2130969021, 2130969026, 2130969044, 2130969045, 2130969049, 2130969050, 2130969052, 2130969199,
            2130969218, 2130969379, 2130969380, 2130969381, 2130969382, 2130969385, 2130969386, 2130969387,
            2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969602, 2130969603,
            2130969604, 2130969631, 2130969633, 2130969660, 2130969662, 2130969663, 2130969664, 2130969691,
            2130969696, 2130969698, 2130969699, 2130969771, 2130969772, 2130969832, 2130969893, 2130969895,
            2130969896, 2130969897, 2130969899, 2130969900, 2130969901, 2130969902, 2130969913, 2130969914,
            2130969981, 2130969982, 2130969984, 2130969985, 2130970036, 2130970051, 2130970052, 2130970053,
            2130970054, 2130970055, 2130970056, 2130970057, 2130970058, 2130970059, 2130970060};

    public static final int STYLEABLE_F[] = {2130968649, 2130968661, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968677,
            2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685,
            2130968686, 2130968687, 2130969201, 2130969202, 2130969280, 2130969456, 2130969461, 2130969578,
            2130969581, 2130970034, 2130970035};

    public static final int STYLEABLE_h0[] = {16843065, 2130969189, 2130969226, 2130969231, 2130969472, 2130969737, 2130969741, 2130969993,
            2130969996, 2130970003};

    public static final int STYLEABLE_r0[] = {2130968620, 2130968669, 2130969053, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109,
            2130969110, 2130969111, 2130969193, 2130969466, 2130969532, 2130969594, 2130969596, 2130969597,
            2130969674};

    public static final int STYLEABLE_s0[] = {16843072, 2130968924, 2130969244, 2130969703, 2130969711};

    public static final int STYLEABLE_t0[] = {16843039, 16843040, 16843840, 2130968669, 2130968695, 2130968696, 2130968697, 2130968698,
            2130968699, 2130968701, 2130968702, 2130968703, 2130968704, 2130969176, 2130969403, 2130969404,
            2130969405, 2130969594, 2130969596, 2130969597, 2130969601, 2130969703, 2130969711, 2130969736};

    /**
     * Single entry, so position 0 is the only valid read.
     */
    public static final int STYLEABLE_R0[] = {2130968631};

    public static final int STYLEABLE_S0[] = {2130969659, 2130969734};

    /**
     * Opens with 16843071 and 16843072. STYLEABLE_c holds only the first of these, and the second
     * also starts STYLEABLE_s0.
     */
    public static final int STYLEABLE_T0[] = {16843071, 16843072, 2130968756, 2130968757, 2130968758, 2130968760, 2130968761, 2130968762,
            2130968940, 2130968941, 2130968943, 2130968944, 2130968946};

    public static final int STYLEABLE_V0[] = {2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771,
            2130968772, 2130968773, 2130968774};

    public static final int STYLEABLE_X0[] = {16843016, 2130968778, 2130968779, 2130968780};

    /**
     * 42 entries, positions 0 to 41. The seven lower-band values occupy positions 0 to 6, and the
     * larger ids start at position 7.
     */
    public static final int STYLEABLE_Y0[] = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968784, 2130968785,
            2130968789, 2130968790, 2130968793, 2130968794, 2130968795, 2130968797, 2130968798, 2130968799,
            2130968800, 2130968801, 2130968802, 2130968803, 2130968808, 2130968809, 2130968810, 2130968812,
            2130968828, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130969071,
            2130969190, 2130969205, 2130969210, 2130969677, 2130969703, 2130969711, 2130969747, 2130969915,
            2130969930};

    public static final int STYLEABLE_N1[] = {2130968783, 2130968804, 2130968805, 2130968806, 2130969700, 2130969761, 2130969763};

    public static final int STYLEABLE_O1[] = {2130969227, 2130969229, 2130969230};

    public static final int STYLEABLE_S1[] = {2130968824, 2130968827};

    public static final int STYLEABLE_V1[] = {2130968825, 2130969434, 2130969701};

    public static final int STYLEABLE_Z1[] = {2130968839, 2130968840, 2130968841, 2130968947, 2130969089, 2130969090, 2130969091, 2130969092,
            2130969093, 2130969094, 2130969095, 2130969096, 2130969104, 2130969170, 2130969460, 2130969685,
            2130969687, 2130969806, 2130969964, 2130969966, 2130969967, 2130969974, 2130969977, 2130969980};

    /**
     * Two entries. Position 1 is the last readable one.
     */
    public static final int STYLEABLE_y2[] = {2130969296, 2130969297};

    public static final int STYLEABLE_B2[] = {16843173, 16843551, 16844359, 2130968632, 2130969275};

    public static final int STYLEABLE_C2[] = {16843015, 2130968737, 2130968747, 2130968748};

    /**
     * Shares its first 13 entries with STYLEABLE_G2, then diverges. G2 inserts 16843189 and
     * 16843190 where this array goes straight on to 16843551, so 16843551 sits at position 13 here
     * and at position 15 there.
     */
    public static final int STYLEABLE_D2[] = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968637, 2130968640,
            2130968689, 2130968690, 2130968691, 2130968776, 2130968929, 2130968930, 2130969030, 2130969139,
            2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147,
            2130969148, 2130969149, 2130969150, 2130969151, 2130969153, 2130969154, 2130969155, 2130969156,
            2130969157, 2130969179, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303,
            2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311,
            2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319,
            2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327,
            2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335,
            2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343,
            2130969345, 2130969346, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355,
            2130969356, 2130969359, 2130969370, 2130969522, 2130969523, 2130969610, 2130969618, 2130969624,
            2130969654, 2130969655, 2130969656, 2130970006, 2130970008, 2130970010, 2130970041};

    /**
     * Overlaps heavily with STYLEABLE_D2 and STYLEABLE_G2 but has its own order, so a position
     * must always be read against this exact array.
     */
    public static final int STYLEABLE_E2[] = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968689, 2130968690, 2130968691,
            2130968776, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968926, 2130968929,
            2130968930, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145,
            2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969153, 2130969154,
            2130969155, 2130969156, 2130969157, 2130969179, 2130969289, 2130969298, 2130969299, 2130969300,
            2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308,
            2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316,
            2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324,
            2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332,
            2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340,
            2130969341, 2130969342, 2130969343, 2130969345, 2130969346, 2130969350, 2130969351, 2130969352,
            2130969353, 2130969354, 2130969355, 2130969356, 2130969359, 2130969364, 2130969370};

    public static final int STYLEABLE_F2[] = {2130968932, 2130969623};

    /**
     * Each extra id inserted near the front shifts every later entry back by one position. A
     * constant tuned for STYLEABLE_D2 lands two ids earlier than intended once it passes position
     * 12 here.
     */
    public static final int STYLEABLE_G2[] = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968637, 2130968640, 2130968689, 2130968690, 2130968691, 2130968776, 2130968925, 2130968929,
            2130968930, 2130969001, 2130969030, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143,
            2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151,
            2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969179, 2130969298, 2130969299,
            2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307,
            2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315,
            2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324,
            2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332,
            2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969340, 2130969341,
            2130969342, 2130969343, 2130969345, 2130969346, 2130969350, 2130969351, 2130969352, 2130969353,
            2130969354, 2130969355, 2130969356, 2130969359, 2130969370, 2130969522, 2130969523, 2130969610,
            2130969618, 2130969624, 2130969656, 2130970008, 2130970010};

    public static final int STYLEABLE_H2[] = {2130969274, 2130969804};

    public static final int STYLEABLE_I2[] = {16842931, 2130969293, 2130969294, 2130969295, 2130969344, 2130969357, 2130969358};

    public static final int STYLEABLE_J2[] = {2130968648, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968982,
            2130968983, 2130968984, 2130969468};

    public static final int STYLEABLE_K2[] = {2130968646, 2130968647, 2130968688, 2130968847, 2130969035, 2130969175, 2130969770, 2130969936};

    /**
     * Single entry. 2130969053 is one of the most widely shared values, appearing also in
     * STYLEABLE_a, k, r0, M2, Q2, U3, a6, c6, Z6 and v7.
     */
    public static final int STYLEABLE_L2[] = {2130969053};

    public static final int STYLEABLE_M2[] = {2130968838, 2130969053, 2130969097, 2130969098, 2130969190, 2130969747, 2130969753};

    public static final int STYLEABLE_N2[] = {2130968693, 2130968694};

    public static final int STYLEABLE_Q2[] = {16842766, 2130968669, 2130968670, 2130968708, 2130969053, 2130969071, 2130969112, 2130969113,
            2130969190, 2130969203, 2130969458, 2130969650, 2130969677, 2130969703, 2130969711, 2130969747,
            2130970028};

    /**
     * Single entry, equal to the first entry of STYLEABLE_N2.
     */
    public static final int STYLEABLE_g3[] = {2130968693};

    public static final int STYLEABLE_i3[] = {2130969261, 2130969376};

    public static final int STYLEABLE_j3[] = {2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166};

    public static final int STYLEABLE_k3[] = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969158, 2130969167, 2130969168, 2130969169,
            2130970015};

    public static final int STYLEABLE_l3[] = {16843017, 16843264, 2130969172};

    public static final int STYLEABLE_p3[] = {16842755, 16842960, 16842961};

    /**
     * Same as STYLEABLE_p3 without its middle value, so 16842961 is at position 1 here and at
     * position 2 in STYLEABLE_p3.
     */
    public static final int STYLEABLE_q3[] = {16842755, 16842961};

    public static final int STYLEABLE_r3[] = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};

    public static final int STYLEABLE_s3[] = {16843173, 16844052};

    public static final int STYLEABLE_t3[] = {2130968634, 2130968705, 2130968727, 2130968948, 2130968970, 2130969219, 2130969220, 2130969221,
            2130969222, 2130969592, 2130969679, 2130969680, 2130969682, 2130970043};

    public static final int STYLEABLE_u3[] = {2130969403, 2130969404, 2130969405, 2130969594, 2130969596, 2130969597, 2130969599, 2130969601};

    public static final int STYLEABLE_v3[] = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968974, 2130969174, 2130969522, 2130969524, 2130970006, 2130970008,
            2130970010};

    /**
     * 21 entries, whose first 16 match STYLEABLE_y3. From position 16 they diverge: this array
     * holds 2130970045 at 16, while STYLEABLE_y3 holds it at 17.
     */
    public static final int STYLEABLE_w3[] = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968974, 2130969174, 2130969522, 2130969524, 2130970008, 2130970010, 2130970045,
            2130970046, 2130970047, 2130970048, 2130970049};

    public static final int STYLEABLE_x3[] = {2130968974, 2130969030, 2130969174, 2130969272, 2130969524, 2130969610, 2130969612, 2130969613,
            2130969614, 2130969615, 2130969764, 2130970008};

    /**
     * Ends 2130970044 to 2130970048, one value lower at each step than the last five entries of
     * STYLEABLE_w3, so positions 16 to 20 give different ids in the two arrays.
     */
    public static final int STYLEABLE_y3[] = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968974, 2130969174, 2130969522, 2130969524, 2130970008, 2130970010, 2130970044,
            2130970045, 2130970046, 2130970047, 2130970048};

    public static final int STYLEABLE_z3[] = {2130969174, 2130969524, 2130969525, 2130969526, 2130969582, 2130969584, 2130969585, 2130970012,
            2130970013, 2130970014, 2130970038, 2130970039, 2130970040};

    public static final int STYLEABLE_A3[] = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968689, 2130968690, 2130968691, 2130968776, 2130968929, 2130968930, 2130969179, 2130969298,
            2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306,
            2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314,
            2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322,
            2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330,
            2130969331, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339,
            2130969340, 2130969341, 2130969342, 2130969343, 2130969345, 2130969346, 2130969350, 2130969351,
            2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969359, 2130969370, 2130969457,
            2130969463, 2130969471, 2130969475};

    public static final int STYLEABLE_B3[] = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969016, 2130969024, 2130969464, 2130969745};

    public static final int STYLEABLE_C3[] = {16842931, 16842996, 16842997, 16843137};

    public static final int STYLEABLE_D3[] = {2130969224, 2130969228, 2130970002};

    /**
     * Two entries, both from the lower band, so the larger ids play no part here.
     */
    public static final int STYLEABLE_E3[] = {16843436, 16843437};

    public static final int STYLEABLE_F3[] = {2130968662, 2130968663, 2130968664, 2130968665, 2130968669};

    public static final int STYLEABLE_L3[] = {2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411};

    public static final int STYLEABLE_M3[] = {16843296, 16843916, 2130969043, 2130969756, 2130969757, 2130969758, 2130969759};

    public static final int STYLEABLE_U3[] = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968669, 2130968670, 2130968958,
            2130969053, 2130969204, 2130969206, 2130969207, 2130969208, 2130969211, 2130969212, 2130969677,
            2130969703, 2130969711, 2130969807, 2130969808, 2130969979};

    public static final int STYLEABLE_p4[] = {16842766, 2130968782, 2130969700, 2130969763};

    public static final int STYLEABLE_u4[] = {16843277, 2130968669, 2130968987, 2130968988, 2130968989, 2130968990, 2130969540, 2130969661,
            2130970065, 2130970066, 2130970067};

    public static final int STYLEABLE_E4[] = {16843191, 16843192, 16843193, 16843194, 2130969242, 2130969254, 2130969255, 2130969262,
            2130969263, 2130969268};

    public static final int STYLEABLE_P4[] = {16843237, 2130968759, 2130968784, 2130968786, 2130968787, 2130968788, 2130968789, 2130969677,
            2130969703, 2130969711, 2130969798, 2130969807, 2130969808};

    public static final int STYLEABLE_a5[] = {16843015, 2130968737, 2130968739, 2130968741, 2130968742, 2130968747, 2130968775, 2130968791,
            2130969075, 2130969082, 2130970030};

    public static final int STYLEABLE_l5[] = {2130969799, 2130969800};

    public static final int STYLEABLE_m5[] = {2130969017, 2130969022, 2130969023, 2130969025, 2130969282};

    public static final int STYLEABLE_r5[] = {2130968747, 2130970030};

    /**
     * Exactly the pair 2130969703 and 2130969711, which also sits next to each other inside
     * STYLEABLE_t0, Y0, s0, Q2, U3, b6, c6, m7, n7, v7 and J8.
     */
    public static final int STYLEABLE_u5[] = {2130969703, 2130969711};

    public static final int STYLEABLE_x5[] = {2130969940, 2130969941, 2130969942, 2130969943, 2130969997, 2130969998, 2130969999};

    /**
     * Differs from STYLEABLE_C5 only at position 0 (16843958 here, 16842804 there). Positions 1
     * and 2 read the same ids in both arrays.
     */
    public static final int STYLEABLE_y5[] = {16843958, 16844159, 2130969375};

    public static final int STYLEABLE_C5[] = {16842804, 16844159, 2130969375};

    public static final int STYLEABLE_G5[] = {2130968669, 2130968826, 2130969273};

    public static final int STYLEABLE_K5[] = {2130969396, 2130969398, 2130969532, 2130969817, 2130969965};

    public static final int STYLEABLE_Q5[] = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

    /**
     * 23 entries, with thirteen lower-band values at positions 0 to 12 and the larger ids from
     * position 13 on.
     */
    public static final int STYLEABLE_R5[] = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968633, 2130968933,
            2130969211, 2130969212, 2130969580, 2130969738, 2130969987};

    public static final int STYLEABLE_S5[] = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969649, 2130969809};

    public static final int STYLEABLE_T5[] = {2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481};

    public static final int STYLEABLE_U5[] = {2130968637, 2130968640, 2130969030, 2130969521, 2130969523, 2130969610, 2130969654, 2130969655,
            2130969656, 2130970008};

    public static final int STYLEABLE_V5[] = {2130969583, 2130969586};

    public static final int STYLEABLE_W5[] = {2130968643, 2130968971, 2130969289, 2130969482, 2130969522, 2130969748};

    public static final int STYLEABLE_X5[] = {2130968991, 2130969290};

    public static final int STYLEABLE_Y5[] = {2130969867, 2130969868, 2130969869};

    public static final int STYLEABLE_Z5[] = {16843093, 16843097, 16843173, 2130969402, 2130969703};

    public static final int STYLEABLE_a6[] = {2130968616, 2130968669, 2130969053, 2130969240, 2130969241, 2130969246, 2130969247, 2130969251,
            2130969252, 2130969253, 2130969265, 2130969266, 2130969267, 2130969268, 2130969279, 2130969465};

    public static final int STYLEABLE_b6[] = {2130969183, 2130969249, 2130969467, 2130969594, 2130969599, 2130969601, 2130969703, 2130969711};

    public static final int STYLEABLE_c6[] = {16842931, 16842964, 16842973, 16843039, 2130968711, 2130969022, 2130969023, 2130969041,
            2130969053, 2130969183, 2130969241, 2130969243, 2130969245, 2130969246, 2130969247, 2130969248,
            2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260,
            2130969264, 2130969266, 2130969268, 2130969269, 2130969465, 2130969703, 2130969711, 2130969811,
            2130969812, 2130969813, 2130969814, 2130969988};

    /**
     * Two entries, positions 0 and 1.
     */
    public static final int STYLEABLE_K6[] = {2130968823, 2130969865};

    public static final int STYLEABLE_L6[] = {2130968650, 2130969027, 2130969028, 2130969029, 2130969374, 2130969453, 2130969462, 2130969527,
            2130969538, 2130969588, 2130969678, 2130969779, 2130969780, 2130969781, 2130969782, 2130969783,
            2130969989, 2130969990, 2130969991};

    public static final int STYLEABLE_M6[] = {16843126, 16843465, 2130969591};

    public static final int STYLEABLE_N6[] = {2130969795};

    public static final int STYLEABLE_O6[] = {16842972, 16843551, 2130969332, 2130969522, 2130970041};

    public static final int STYLEABLE_P6[] = {2130969434};

    public static final int STYLEABLE_R6[] = {2130969473, 2130970033};

    public static final int STYLEABLE_S6[] = {2130969593, 2130969600};

    public static final int STYLEABLE_T6[] = {16842948, 16842987, 16842993, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118,
            2130969291, 2130969676, 2130969769, 2130969785};

    public static final int STYLEABLE_V6[] = {2130969234};

    /**
     * Single entry. Any constant other than 0 is out of range.
     */
    public static final int STYLEABLE_X6[] = {2130968700};

    public static final int STYLEABLE_Z6[] = {16842804, 16843087, 16843088, 2130968669, 2130968992, 2130968995, 2130969053, 2130969171,
            2130969191, 2130969532, 2130969807, 2130969808, 2130969963};

    /**
     * 29 entries, the same length as STYLEABLE_a but with different contents. Equal length does
     * not make positions carry over between the two.
     */
    public static final int STYLEABLE_a7[] = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968638, 2130968639,
            2130968652, 2130968659, 2130968669, 2130968828, 2130968923, 2130968994, 2130969177, 2130969183,
            2130969191, 2130969213, 2130969288, 2130969657, 2130969658, 2130969688, 2130969689, 2130969690,
            2130969815, 2130969824, 2130970029, 2130970042};

    public static final int STYLEABLE_b7[] = {2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968959, 2130968960, 2130968961,
            2130968962, 2130968963};

    public static final int STYLEABLE_m7[] = {2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130969703,
            2130969711, 2130969807, 2130969808};

    public static final int STYLEABLE_n7[] = {16843039, 16843040, 16843840, 2130968669, 2130968695, 2130968951, 2130969703, 2130969711};

    public static final int STYLEABLE_t7[] = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969180, 2130969181, 2130969277, 2130969278,
            2130969474, 2130969937, 2130969938, 2130969939, 2130969944, 2130969945, 2130969946, 2130969950,
            2130969951, 2130969952, 2130969953, 2130969954, 2130969958, 2130969959, 2130969960, 2130969993,
            2130969994, 2130969995, 2130970000, 2130970001, 2130970002};

    public static final int STYLEABLE_u7[] = {2130969766, 2130969767, 2130969768};

    public static final int STYLEABLE_v7[] = {16843039, 2130968613, 2130968641, 2130968666, 2130968669, 2130968670, 2130969053, 2130969454,
            2130969703, 2130969711};

    public static final int STYLEABLE_G7[] = {16842930, 16843126, 16843131, 16843362, 2130969632};

    public static final int STYLEABLE_H7[] = {16842960, 2130968931};

    /**
     * Repeats STYLEABLE_h value for value. A change to one array does not reach the other, so the
     * two can drift apart.
     */
    public static final int STYLEABLE_I7[] = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    /**
     * Single entry, equal to the only entry of STYLEABLE_j's first position and to STYLEABLE_i's
     * second.
     */
    public static final int STYLEABLE_J7[] = {16843161};

    public static final int STYLEABLE_K7[] = {2130968996};

    public static final int STYLEABLE_L7[] = {16843044, 16843045, 16843074, 2130969750, 2130969778, 2130969828, 2130969829, 2130969833,
            2130969947, 2130969948, 2130969949, 2130969992, 2130970004, 2130970005};

    /**
     * Single entry. 2130970030 is also the last entry of STYLEABLE_a5 and of STYLEABLE_r5.
     */
    public static final int STYLEABLE_M7[] = {2130970030};

    public static final int STYLEABLE_N7[] = {16842754, 16842994, 16843087};

    public static final int STYLEABLE_R7[] = {2130969836, 2130969837, 2130969838, 2130969839, 2130969840, 2130969841, 2130969842, 2130969843,
            2130969844, 2130969845, 2130969846, 2130969847, 2130969848, 2130969849, 2130969850, 2130969851,
            2130969852, 2130969853, 2130969854, 2130969855, 2130969856, 2130969857, 2130969859, 2130969860,
            2130969862, 2130969863, 2130969864};

    public static final int STYLEABLE_t8[] = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969159, 2130969168, 2130969870, 2130969925};

    /**
     * Single entry, so position 0 only.
     */
    public static final int STYLEABLE_H8[] = {2130969920};

    /**
     * 74 entries, so positions 0 to 73 are valid. 73, the largest constant in the class, is
     * exactly its last position, and any larger value would throw.
     */
    public static final int STYLEABLE_J8[] = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968716, 2130968717,
            2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725,
            2130968726, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968972,
            2130968973, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067,
            2130969068, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969083,
            2130969084, 2130969088, 2130969185, 2130969186, 2130969187, 2130969188, 2130969195, 2130969196,
            2130969197, 2130969198, 2130969605, 2130969606, 2130969607, 2130969608, 2130969609, 2130969620,
            2130969621, 2130969622, 2130969646, 2130969647, 2130969648, 2130969703, 2130969711, 2130969788,
            2130969789, 2130969790, 2130969791, 2130969792, 2130969793, 2130969794, 2130969821, 2130969822,
            2130969823};

    public static final int STYLEABLE_ea[] = {16842804, 2130969069, 2130969070};

    /**
     * 30 entries, positions 0 to 29. It shares the run 2130968934 to 2130968939 with STYLEABLE_a,
     * but that run starts at position 5 here and at position 3 there.
     */
    public static final int STYLEABLE_ia[] = {16842927, 16843072, 2130968738, 2130968836, 2130968837, 2130968934, 2130968935, 2130968936,
            2130968937, 2130968938, 2130968939, 2130969395, 2130969397, 2130969455, 2130969465, 2130969530,
            2130969531, 2130969632, 2130969816, 2130969818, 2130969819, 2130969964, 2130969968, 2130969969,
            2130969970, 2130969971, 2130969972, 2130969973, 2130969975, 2130969976};

    public static final int STYLEABLE_ja[] = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968669, 2130969746};

    /**
     * Twelve entries: the 16843552 to 16843560 run plus two more lower-band values and one larger
     * id. The lower band makes up positions 0 to 10.
     */
    public static final int STYLEABLE_ka[] = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130970006};

    public static final int STYLEABLE_la[] = {16842960, 2130968658, 2130968927, 2130968928, 2130969047, 2130969290, 2130969519, 2130969610,
            2130969786, 2130970007, 2130970009};

    public static final int STYLEABLE_ma[] = {2130968931, 2130969670, 2130969671, 2130969672, 2130969673};

    /**
     * Its first entry, 16842752, is the smallest lower-band value seen here, and 16842970 follows
     * at position 1.
     */
    public static final int STYLEABLE_na[] = {16842752, 16842970, 2130969595, 2130969598, 2130969935};

    public static final int STYLEABLE_oa[] = {16842964, 2130968669, 2130968670};

    /**
     * Single entry. 16842948 is also position 0 of STYLEABLE_D2, E2, G2, A3 and T6, and position 1
     * of STYLEABLE_B3.
     */
    public static final int STYLEABLE_pa[] = {16842948};

    /**
     * Three entries, all lower-band. 16842994 is also position 0 of STYLEABLE_g and position 1 of
     * STYLEABLE_N7.
     */
    public static final int STYLEABLE_qa[] = {16842960, 16842994, 16842995};

}
