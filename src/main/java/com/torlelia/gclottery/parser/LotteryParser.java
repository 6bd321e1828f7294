/*
 * Deserializes a JSON response with Gson into a LotteryList and returns its lottery info list when
 * the result's retCode equals 200, otherwise null.
 */
package com.torlelia.gclottery.parser;

import com.google.gson.Gson;
import com.torlelia.gclottery.bean.Lottery;
import com.torlelia.gclottery.bean.LotteryList;
import com.torlelia.gclottery.http.ResultParser;

import java.util.List;

public class LotteryParser extends ResultParser<List<Lottery>> {
    @Override
    public List<Lottery> parse(String result) {
        return parseLotteryList(result);
    }

    public List<Lottery> parseLotteryList(String result){
        Gson gson = new Gson();
        LotteryList list = gson.fromJson(result, LotteryList.class);
        // Any code other than 200 returns null rather than an empty list, so callers must
        // null-check.
        if(list.getResult().getRetCode() == 200) {
            return list.getLotteryInfoList();
        } else {
            return null;
        }
    }
}
