/*
 * Plain holder of public values for dialogs. Each constructor fills a different subset of fields,
 * and the rest keep Java defaults: null strings, and 0 for position and contentNum.
 */
package com.elritra.common.ui.widget.unifeddialog;

public class DialogModelEntity {
    public String type;
    public String dynam_id;
    public int position;
    public String edContent;
    /**
     * Zero unless the four-argument constructor with contentNum is used.
     */
    public int contentNum = 0;
    public String interest_rate;

    public String login_status;
    public String need_user_name;


    public DialogModelEntity(){}

    public DialogModelEntity(String dynam_id){
        this.dynam_id = dynam_id;
    }


    public DialogModelEntity(String dynam_id, int position){
        this.dynam_id = dynam_id;
        this.position = position;
    }

    /**
     * Two strings select this overload, which sets only the login fields, while a single string
     * sets dynam_id.
     */
    public DialogModelEntity(String login_status, String need_user_name){
        this.login_status = login_status;
        this.need_user_name = need_user_name;
    }

    public DialogModelEntity(String type, String dynam_id, int position){
        this.type = type;
        this.dynam_id = dynam_id;
        this.position = position;
    }
    public DialogModelEntity(String type, String dynam_id, int position, int contentNum){
        this.type = type;
        this.dynam_id = dynam_id;
        this.position = position;
        this.contentNum = contentNum;
    }
    public DialogModelEntity(String type, String dynam_id, String interest_rate){
        this.type = type;
        this.dynam_id = dynam_id;
        this.interest_rate = interest_rate;
    }
}
