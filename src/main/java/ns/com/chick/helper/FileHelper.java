/*
 * Reads JSON assets as text and turns them into model lists: readAsset loads the file, a
 * JSONObject picks one top-level key, and JsonParser converts that value into a list typed by a
 * Gson TypeToken. The four loaders differ only in file name and key, and loadWords uses the given
 * menu key inside genel.json.
 */
package ns.com.chick.helper;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import ns.com.chick.Application;
import ns.com.chick.model.SuccessModel;
import ns.com.chick.model.Word;
import ns.com.chick.model.WordCategory;
import ns.com.chick.model.WrongModel;

import org.json.JSONException;
import org.json.JSONObject;

import json.JsonParser;

public abstract class FileHelper {


    public static ArrayList loadSuccessModels() {
        String jsonString = readAsset(Application.getAppContext(), "success.json");
        JsonParser parser = new JsonParser();
        try {
            JSONObject jsonObject = new JSONObject(jsonString.toString());
            // If the text is not an object or lacks the key, the stack trace is printed and the
            // whole file text goes on to the parser unchanged.
            jsonString = jsonObject.get("Success").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The anonymous TypeToken subclass keeps the generic element type, which a plain List
        // class literal would lose.
        ArrayList<SuccessModel> models = parser.fromJson(jsonString, new TypeToken<List<SuccessModel>>() {
        }.getType());
        return models;
    }

    public static ArrayList loadWrongModels() {
        String jsonString = readAsset(Application.getAppContext(), "wrong.json");
        JsonParser parser = new JsonParser();
        try {
            JSONObject jsonObject = new JSONObject(jsonString.toString());
            jsonString = jsonObject.get("Wrong").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayList<WrongModel> models = parser.fromJson(jsonString, new TypeToken<List<WrongModel>>() {
        }.getType());
        return models;
    }

    /**
     * Returns the file's lines decoded as UTF-8 and joined with no separators; a missing or
     * unreadable file gives whatever was read so far, or an empty string if nothing was.
     */
    public static String readAsset(Context context, String fileName) {
        BufferedReader in = null;
        StringBuilder sb = new StringBuilder();
        try {
            in = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String str;

            while ((str = in.readLine()) != null) {
                sb.append(str);
            }

        } catch (IOException e) {
        } finally {
            // The reader is closed even after a read error, and a failure to close it is ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return sb.toString();
    }

    public static ArrayList loadMenus() {
        String jsonString = readAsset(Application.getAppContext(), "menu.json");
        JsonParser parser = new JsonParser();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            jsonString = jsonObject.get("menus").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayList<WordCategory> categories = parser.fromJson(jsonString, new TypeToken<List<WordCategory>>() {
        }.getType());
        return categories;
    }

    public static ArrayList loadWords(String menuKey) {
        String jsonString = readAsset(Application.getAppContext(), "genel.json");
        JsonParser parser = new JsonParser();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // menuKey must name a top-level key of genel.json; otherwise the same fallback as in
            // the loaders above applies.
            jsonString = jsonObject.get(menuKey).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayList<Word> words = parser.fromJson(jsonString, new TypeToken<List<Word>>() {
        }.getType());
        return words;
    }

}
