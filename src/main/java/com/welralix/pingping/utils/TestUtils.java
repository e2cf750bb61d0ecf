/*
 * Supplies a fixed list of poster image URLs as sample list data. The URLs live in one
 * newline-joined string. getTestListData splits that string on "\n" and copies the pieces into a
 * new ArrayList through arrayToList. Each call therefore returns a fresh, independent list that
 * callers may change without touching the source string or earlier results.
 */
package com.welralix.pingping.utils;

import java.util.ArrayList;
import java.util.List;

public class TestUtils {

	/**
	 * One URL per line, joined with "\n" and with no trailing newline, so splitting yields exactly
	 * one element per URL and no empty last entry. Several URLs repeat, both on neighbouring and
	 * on distant lines, and the list keeps every repeat, so consumers must not assume unique
	 * entries. The field is public, static and not final, so any code can replace it and change
	 * what later calls return.
	 */
	public static String posterUrlLines = "http://static.images.example/m/354796/compress_155953.82572857_220X350.jpg"
			+ "\nhttp://static.images.example/m/354890/compress_114847.74311369_220X350.jpg"
			+ "\nhttp://static.images.example/m/4381/compress_005222.13679987_220X350.jpg"
			+ "\nhttp://static.images.example/m/4468/compress_183045.95859014_220X350.jpg"
			+ "\nhttp://static.images.example/m/312145/compress_153927.32170662_220X350.jpg"
			+ "\nhttp://static.images.example/m/312145/compress_153927.32170662_220X350.jpg"
			+ "\nhttp://static.images.example/m/312145/compress_153927.32170662_220X350.jpg"
			+ "\nhttp://static.images.example/m/326772/compress_094750.32149379_220X350.jpg"
			+ "\nhttp://static.images.example/m/326772/compress_094750.32149379_220X350.jpg"
			+ "\nhttp://static.images.example/m/330479/compress_091813.45280834_220X350.jpg"
			+ "\nhttp://static.images.example/m/336517/compress_091534.67726791_220X350.jpg"
			+ "\nhttp://static.images.example/m/354734/compress_171819.11556461_220X350.jpg"
			+ "\nhttp://static.images.example/m/354788/compress_111256.12623334_220X350.jpg"
			+ "\nhttp://static.images.example/m/354887/compress_103831.57626229_220X350.jpg"
			+ "\nhttp://static.images.example/m/354891/compress_113329.63759459_220X350.jpg"
			+ "\nhttp://static.images.example/m/354920/compress_091130.42535490_220X350.jpg"
			+ "\nhttp://static.images.example/m/354920/compress_091130.42535490_220X350.jpg"
			+ "\nhttp://static.images.example/m/354966/compress_112618.16394019_220X350.jpg"
			+ "\nhttp://static.images.example/m/355051/compress_103831.12530751_220X350.jpg"
			+ "\nhttp://static.images.example/m/355103/compress_100134.67640219_220X350.jpg"
			+ "\nhttp://static.images.example/m/349514/compress_120035.67282658_220X350.jpg"
			+ "\nhttp://static.images.example/m/349514/compress_120035.67282658_220X350.jpg"
			+ "\nhttp://static.images.example/m/349514/compress_120035.67282658_220X350.jpg"
			+ "\nhttp://static.images.example/m/349514/compress_120035.67282658_220X350.jpg"
			+ "\nhttp://static.images.example/m/354789/compress_111846.54508514_220X350.jpg"
			+ "\nhttp://static.images.example/m/354884/compress_103013.70453154_220X350.jpg"
			+ "\nhttp://static.images.example/m/354986/compress_114544.80344190_220X350.jpg"
			+ "\nhttp://static.images.example/m/354986/compress_114544.80344190_220X350.jpg"
			+ "\nhttp://static.images.example/m/355033/compress_100629.58977633_220X350.jpg"
			+ "\nhttp://static.images.example/m/355039/compress_102120.56829216_220X350.jpg"
			+ "\nhttp://static.images.example/m/355039/compress_102120.56829216_220X350.jpg"
			+ "\nhttp://static.images.example/m/355039/compress_102120.56829216_220X350.jpg"
			+ "\nhttp://static.images.example/m/355049/compress_103401.50205980_220X350.jpg"
			+ "\nhttp://static.images.example/m/355049/compress_103401.50205980_220X350.jpg"
			+ "\nhttp://static.images.example/m/355049/compress_103401.50205980_220X350.jpg"
			+ "\nhttp://static.images.example/m/350539/compress_101843.63276564_220X350.jpg"
			+ "\nhttp://static.images.example/m/350539/compress_101843.63276564_220X350.jpg"
			+ "\nhttp://static.images.example/m/355049/compress_103401.50205980_220X350.jpg"
			+ "\nhttp://static.images.example/m/355049/compress_103401.50205980_220X350.jpg"
			+ "\nhttp://static.images.example/m/355049/compress_103401.50205980_220X350.jpg"
			+ "\nhttp://static.images.example/m/350539/compress_101843.63276564_220X350.jpg"
			+ "\nhttp://static.images.example/m/350539/compress_101843.63276564_220X350.jpg"
			+ "\nhttp://static.images.example/m/350539/compress_101843.63276564_220X350.jpg"
			+ "\nhttp://static.images.example/m/354844/compress_095255.10608367_220X350.jpg"
			+ "\nhttp://static.images.example/m/354844/compress_095255.10608367_220X350.jpg"
			+ "\nhttp://static.images.example/m/354844/compress_095255.10608367_220X350.jpg"
			+ "\nhttp://static.images.example/m/354886/compress_104737.44524778_220X350.jpg"
			+ "\nhttp://static.images.example/m/355011/compress_090336.40410032_220X350.jpg"
			+ "\nhttp://static.images.example/m/355025/compress_095135.21207671_220X350.jpg"
			+ "\nhttp://static.images.example/m/355025/compress_095135.21207671_220X350.jpg"
			+ "\nhttp://static.images.example/m/355013/compress_090556.78468754_220X350.jpg"
			+ "\nhttp://static.images.example/m/355023/compress_095031.73330418_220X350.jpg"
			+ "\nhttp://static.images.example/m/355023/compress_095031.73330418_220X350.jpg"
			+ "\nhttp://static.images.example/m/342102/compress_150438.67953658_220X350.jpg";

	/**
	 * Returns a raw List whose elements are all Strings, in the order of the lines in
	 * posterUrlLines; callers that assign it to a List<String> get an unchecked conversion.
	 */
	public static List getTestListData() {
		// The string is split again on each call, so a reassigned posterUrlLines takes effect on
		// the next call.
		String[] array = posterUrlLines.split("\n");
		return arrayToList(array);
	}

	/**
	 * Copies element by element into a new typed list instead of wrapping the array, so the result
	 * is resizable; Arrays.asList would give a fixed-size view backed by the array.
	 */
	private static List arrayToList(String[] posterUrls) {
		List<String> list = new ArrayList<String>();
		// Keeps array order, so index i of the result matches line i of the source string.
		for (String str : posterUrls) {
			list.add(str);
		}
		return list;
	}

}
