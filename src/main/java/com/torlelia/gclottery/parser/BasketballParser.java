/*
 * Deserializes a JSON response with Gson into a BasketballList and returns its lottery info list
 * when the result's retCode equals 200, otherwise null.
 */
package com.torlelia.gclottery.parser;

import com.google.gson.Gson;
import com.torlelia.gclottery.bean.BasketballInfo;
import com.torlelia.gclottery.bean.BasketballList;
import com.torlelia.gclottery.http.ResultParser;

import java.util.List;

public class BasketballParser extends ResultParser<List<BasketballInfo>> {
    @Override
    public List<BasketballInfo> parse(String result) {
        return parseBasketballList(result);
    }

    public List<BasketballInfo> parseBasketballList(String result){
        Gson gson = new Gson();
        // Malformed JSON makes fromJson throw; nothing here catches it, so the exception reaches
        // the caller.
        BasketballList list = gson.fromJson(result, BasketballList.class);
        if(list.getResult().getRetCode() == 200) {
            return list.getLotteryInfoList();
        } else {
            return null;
        }
    }
}
