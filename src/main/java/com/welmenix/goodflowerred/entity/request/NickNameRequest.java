/*
 * Pairs an id with a nickname; putParams copies both into the inherited params map under the keys
 * id and nickname.
 */
package com.welmenix.goodflowerred.entity.request;

public class NickNameRequest extends MapParamRequest {
   public String id;
   public String  nickname;

    public NickNameRequest(String id, String nickname) {
        this.id = id;
        this.nickname = nickname;
    }

    @Override
    protected void putParams() {
        params.put("id", id);
        params.put("nickname", nickname);
    }
}
