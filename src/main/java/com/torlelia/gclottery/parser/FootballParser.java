/*
 * Deserializes a JSON response with Gson into a FootballList and prints its retCode to standard
 * output. Returns the lottery info list when retCode equals 200, otherwise null.
 */
package com.torlelia.gclottery.parser;

import com.google.gson.Gson;
import com.torlelia.gclottery.bean.FootballInfo;
import com.torlelia.gclottery.bean.FootballList;
import com.torlelia.gclottery.http.ResultParser;

import java.util.List;

public class FootballParser extends ResultParser<List<FootballInfo>> {
    @Override
    public List<FootballInfo> parse(String result) {
        return parseFootballList(result);
    }

    public List<FootballInfo> parseFootballList(String result) {
        List<FootballInfo> footballInfos = null;
        Gson gson = new Gson();
        FootballList list = gson.fromJson(result, FootballList.class);
        // Reading the result here already dereferences it, before the retCode check below.
        System.out.println("足球：" + list.getResult().getRetCode());
        if(list.getResult().getRetCode() == 200) {
            footballInfos = list.getLotteryInfoList();
        } else {
            footballInfos = null;
        }

        return footballInfos;
    }
}
