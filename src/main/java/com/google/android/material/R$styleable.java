package com.google.android.material;

public final class R$styleable {
    public static final int[] a = {2130969224, 2130969225, 2130969226};
    public static final int[] b = {};
    public static final int[] c = {};
    public static final int[] d = {2130968764, 2130968784, 2130968785, 2130968786, 2130969451, 2130969475, 2130969476};
    public static final int[] e = {2130968797, 2130968800};
    public static final int[] f = {2130968798, 2130969302, 2130969452};
    public static final int[] g = {2130968704, 2130968705};
    public static final int[] h = {2130968704};
    public static final int[] i = {2130969144, 2130969231};
    public static final int[] j = {16843017, 16843264, 2130969070};
    public static final int[] k = {16843296, 2130969472, 2130969473};
    public static final int[] l = {};
    public static final int[] m = {2130968763, 2130969451, 2130969476};
    public static final int[] n = {};
    public static final int[] o = {};
    public static final int[] p = {2130968746, 2130968756, 2130969677};
    public static final int[] q = {2130968746, 2130969677};
    public static final int[] r = {2130969457, 2130969460};
    public static final int[] s = {16843958, 16844159, 2130969230};
    public static final int[] t = {16842804, 16844159, 2130969230};
    public static final int[] u = {2130969249, 2130969251, 2130969364, 2130969517, 2130969633};
    public static final int[] v = {2130969302};
    public static final int[] w = {2130968711};
    public static final int[] x = {2130968899, 2130968900, 2130968901, 2130968902, 2130968903, 2130968905, 2130968906,
            2130968907, 2130968908, 2130968909};
    public static final int[] y = {};
    public static final int[] z = {};
    public static final int[] A = {2130969605};
    public static final int[] B = {};
    public static final int[] C = {16842804, 2130968987, 2130968988};
}
