/*
 * Static helpers that open BaseActivity for a pushed destination. Each populated to* method
 * delegates to toHomeAct with BaseActivity, and BaseActivity.pushIntent later reads the "id" extra
 * to choose a tab and page.
 */
package com.pelrera.util;

import android.content.Context;
import android.content.Intent;

import com.tools.songs.activity.BaseActivity;

public class EventUtil {
	
/***
 * 首页
 * @param context
 */
public static void toHomepage(Context context,String detailId){
		toHomeAct(context, detailId, BaseActivity.class);}


/***
 * 排行
 * @param context
 * @param detailId
 */
public static void toRankpage(Context context,String detailId) {
	// Same target and extras as toHomepage; the rank page is selected only when detailId is
	// "rank".
	toHomeAct(context,detailId,BaseActivity.class);
}

/***
 * 精品
 * @param context
 * @param detailId
 */
public static void toBoutique(Context context,String detailId) {
	toHomeAct(context,detailId,BaseActivity.class);
}


/***
 * 主打
 * @param context
 * @param detailId
 */
public static void toPopular(Context context,String detailId) {
	toHomeAct(context,detailId,BaseActivity.class);
}



/***
 * 最新
 * @param context
 * @param detailId
 */
public static void toNewest(Context context,String detailId) {
	toHomeAct(context,detailId,BaseActivity.class);
}


public static void toSortpage(Context context,String detailId) {
}


public static void toSortmylistid(Context context, String detailId) {
}



public static void toSpecialpage(Context context, String detailId) {
}

public static void toSpecialmylistid(Context context, String detailId) {

}


public static void todetailPage(Context context, String detailId) {
}


public static void toHeadline(Context context, String detailId) {
}


public static void toHeadlinemylistid(Context context, String detailId) {

}


public static void toWallpaper(Context context, String detailId) {
}


public static void toJokes(Context context, String detailId) {
}


public static void videospecial(Context context, String detailId) {
}



public static void videospecialmylistid(Context context, String detailId) {

}



	// *** 三方合并跳转方法
	public static <T> void toHomeAct(Context context, String detailId,
			Class<T> T) {
		// FLAG_ACTIVITY_NEW_TASK lets this start from an Application or Service context, not just
		// from an Activity.
		Intent pushintent = new Intent(context, T);
		// detailId is stored under both "id" and "itemid". BaseActivity.pushIntent reads "id" and
		// acts on "home", "popular", "rank" or "boutique"; any other value opens the default tab.
		pushintent.putExtra("id", detailId);
		pushintent.putExtra("itemid", detailId);
		pushintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(pushintent);
	}

}
