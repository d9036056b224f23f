/*
 * Persists one ordered list of tag names through a single shared instance. Reads always decode the
 * whole stored array. Every change copies that array into a list, edits the copy and writes the
 * whole array back through updateTags, so addTag and removeTag hold no tag state of their own.
 */
package com.obmeren.base.view.taggroup.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the names of all document tags, in their given order, as a JSON array in the shared
 * preferences file "tags". The projects themselves carry their tags in ImgProjDaoEntity.tagList.
 */
public class TagsManager {
    private static final String PREFS_NAME = "tags";
    private static final String KEY_TAGS = "tags";

    /**
     * Volatile so that the double-checked test in getInstance sees a fully built instance from any
     * thread.
     */
    private static volatile TagsManager instance;
    private final SharedPreferences mPreferences;

    private TagsManager(Context context) {
        // Taking the application context keeps the long-lived instance from holding an activity;
        // the context passed to any later getInstance call is ignored.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static TagsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TagsManager.class) {
                if (instance == null) {
                    instance = new TagsManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Never null: with no tags stored an empty array is returned.
     */
    public String[] getTags() {
        String json = mPreferences.getString(KEY_TAGS, null);
        String[] tags = json == null ? null : new Gson().fromJson(json, String[].class);
        return tags == null ? new String[0] : tags;
    }

    /**
     * Replaces all stored tags with the given ones.
     */
    public void updateTags(String[] tags) {
        mPreferences.edit().putString(KEY_TAGS, new Gson().toJson(tags)).apply();
    }

    /**
     * Appends the tag unless it is already stored.
     */
    public void addTag(String tag) {
        // Arrays.asList is fixed-size, so this copy is what allows add and remove.
        List<String> tags = new ArrayList<>(Arrays.asList(getTags()));
        // Matching uses String.equals, so "Work" and "work" are kept as two tags.
        if (!tags.contains(tag)) {
            tags.add(tag);
            updateTags(tags.toArray(new String[0]));
        }
    }

    public void removeTag(String tag) {
        List<String> tags = new ArrayList<>(Arrays.asList(getTags()));
        // remove drops only the first equal entry, and nothing is written when the tag is absent.
        if (tags.remove(tag)) {
            updateTags(tags.toArray(new String[0]));
        }
    }
}
