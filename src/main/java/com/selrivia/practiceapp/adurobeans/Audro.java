/*
 * Base bean with token and decree strings, extended by most request and response types in this
 * package. The nested AudroDecree enum lists named decrees, but setDecree accepts any String, so
 * nothing here ties the field to those constants.
 */
package com.selrivia.practiceapp.adurobeans;

public class Audro {
    private String token;

    /**
     * every request is having the decree.
     */
    private String decree;

    /**
     * Request related decree to be put here.
     */
    public static enum AudroDecree {
        login, token, rlbltok, valtok, GetIRAverage, coursever, irpull, irpush, track,getmoduleir,gettracking,pushanswer,uploadloc,enroll,chkenroll,lsclass,bkclass,cancelclass,buyclass,buypkg,pkgstat,Tracking,frgtpass,register,rlblreg,mkclassorder,user_course_signup,checkCourseUpdate,
        checkCourseStatus,unlockedChapterList,
        visiting_user,getAppUpdate

    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDecree() {
        return decree;
    }

    public void setDecree(String decree) {
        this.decree = decree;
    }
}
