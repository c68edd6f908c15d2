/*
 * Gson model of an onboarding announcement for an app version: a version string, lists of bug-fix
 * and new-function items, a title and a closing text. The three int constants label the values 0,
 * 1 and 2 as bug-fix, new functions and both. Nothing in the class checks the type field against
 * them.
 */
package com.oblera.hasznaltauto.data.onboarding;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OnBoardingModel {
    public final static int ONBOARDING_BUGFIX = 0;
    public final static int ONBOARDING_NEW_FUNCTIONS = 1;
    public final static int ONBOARDING_BOTH = 2;

    @SerializedName("version")
    private String versionNumber;

    @SerializedName("bugfix")
    private ArrayList<OnBoardingDataModel> bugFixModel;

    @SerializedName("new_functions")
    private ArrayList<OnBoardingDataModel> newFunctionsModel;

    @SerializedName("title")
    private String title;

    @SerializedName("end_text")
    private String endText;

    private int type;

    /**
     * The no-argument constructor, which Gson can use, starts the version at "0.0" so it is
     * non-null until JSON overwrites it. The other fields start null, and type starts at 0, which
     * equals ONBOARDING_BUGFIX.
     */
    public OnBoardingModel() {
        versionNumber = "0.0";
    }

    /**
     * Leaves type at 0 (ONBOARDING_BUGFIX) and endText null. versionNumber is whatever is passed,
     * null included.
     */
    public OnBoardingModel(String versionNumber, ArrayList<OnBoardingDataModel> bugFixModel, ArrayList<OnBoardingDataModel> newFunctionsModel, String title) {
        this.versionNumber = versionNumber;
        this.bugFixModel = bugFixModel;
        this.newFunctionsModel = newFunctionsModel;
        this.title = title;
    }

    /**
     * Same as the four-argument constructor but also sets type; endText stays null.
     */
    public OnBoardingModel(String versionNumber, ArrayList<OnBoardingDataModel> bugFixModel, ArrayList<OnBoardingDataModel> newFunctionsModel, String title, int type) {
        this.versionNumber = versionNumber;
        this.bugFixModel = bugFixModel;
        this.newFunctionsModel = newFunctionsModel;
        this.title = title;
        this.type = type;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this model.
     */
    public ArrayList<OnBoardingDataModel> getBugFixModel() {
        return bugFixModel;
    }

    public void setBugFixModel(ArrayList<OnBoardingDataModel> bugFixModel) {
        this.bugFixModel = bugFixModel;
    }

    public ArrayList<OnBoardingDataModel> getNewFunctionsModel() {
        return newFunctionsModel;
    }

    public void setNewFunctionsModel(ArrayList<OnBoardingDataModel> newFunctionsModel) {
        this.newFunctionsModel = newFunctionsModel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEndText() {
        return endText;
    }

    public void setEndText(String endText) {
        this.endText = endText;
    }
}
