/*
 * Keeps the signed-in user's profile, a login flag and a car version string in one private
 * SharedPreferences file. Each setter writes its key through the shared editor and commits at
 * once, so values survive process restarts. Each getter reads the same key with a fallback: an
 * empty string for profile fields, false for flags and "0.9" for the car version. Nothing here
 * removes keys; clearUserInfo only raises a marker flag that isUserInfoCleared reports.
 */
package cn.taltenix.majordomo.data;

import android.content.Context;
import android.content.SharedPreferences;

public class DataPreferences
{
	/**
	 * Preference key names; changing one orphans any value already saved under the old key.
	 */
	private final String USER_ID = "user_id";
	private final String USER_NAME = "user_name";
	private final String USER_SHORT_NAME = "user_short_name";
	private final String USER_PASSWD = "user_passwd";
	private final String CAR_VERSION = "car_version";

	private final String USER_TEL = "user_tel";
	private final String USER_ADDR = "user_addr";
	private final String USER_IMAGE = "user_image";

	private final String IS_LOGIN = "is_login";	
	private final String CLEAR_USERINFO = "clear_info";
	
	private Context mContext;
	private SharedPreferences mPref;
	/**
	 * One editor is created in the constructor and reused by every setter; commit writes
	 * synchronously and returns whether it succeeded, a result ignored here.
	 */
	private SharedPreferences.Editor mEditor;

	public DataPreferences(final Context context)
	{
		final SharedPreferences sp = context.getSharedPreferences("cn.taltenix.majordomobiz.SharedPreferences",
				Context.MODE_PRIVATE);
		mContext = context;
		mPref = sp;
		mEditor = mPref.edit();
	}
	
	/**
	 * Sets the clear marker to true without removing any stored user value; no method in this
	 * class sets it back to false.
	 */
	public void clearUserInfo()
	{
		mEditor.putBoolean(CLEAR_USERINFO, true);
		mEditor.commit();	
	}

	public Boolean isUserInfoCleared()
	{
		return mPref.getBoolean(CLEAR_USERINFO, false);
	}

	public String getCarVersion()
	{
		// Gives "0.9" until setCarVersion has stored a value.
		return mPref.getString(CAR_VERSION, "0.9");
	}

	public void setCarVersion(String version)
	{
		mEditor.putString(CAR_VERSION, version);
		mEditor.commit();
	}

	public String getUserID()
	{
		return mPref.getString(USER_ID, "");
	}

	public void setUserID(final String userid)
	{
		mEditor.putString(USER_ID, userid);
		mEditor.commit();
	}

	public String getUserName()
	{
		return mPref.getString(USER_NAME, "");
	}

	public void setUserName(final String username)
	{
		mEditor.putString(USER_NAME, username);
		mEditor.commit();
	}
	
	public String getUserShortName()
	{
		return mPref.getString(USER_SHORT_NAME, "");
	}

	public void setUserShortName(final String usershortname)
	{
		mEditor.putString(USER_SHORT_NAME, usershortname);
		mEditor.commit();
	}
	
	public String getUserPasswd()
	{
		return mPref.getString(USER_PASSWD, "");
	}

	public void setUserPasswd(final String passwd)
	{
		mEditor.putString(USER_PASSWD, passwd);
		mEditor.commit();
	}
	
	public String getUserTel()
	{
		return mPref.getString(USER_TEL, "");
	}

	public void setUserTel(final String tel)
	{
		mEditor.putString(USER_TEL, tel);
		mEditor.commit();
	}
	
	public String getUserAddress()
	{
		return mPref.getString(USER_ADDR, "");
	}

	public void setUserAddress(final String address)
	{
		mEditor.putString(USER_ADDR, address);
		mEditor.commit();
	}
	
	public String getUserImage()
	{
		return mPref.getString(USER_IMAGE, "");
	}

	public void setUserImage(final String image)
	{
		mEditor.putString(USER_IMAGE, image);
		mEditor.commit();
	}
	
	public boolean isLogin()
	{
		return mPref.getBoolean(IS_LOGIN, false);
	}
	
	public void setLogin(final boolean islogin)
	{
		mEditor.putBoolean(IS_LOGIN, islogin);
		mEditor.commit();
	}
	
}
