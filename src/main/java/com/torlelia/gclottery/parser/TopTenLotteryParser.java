/*
 * Reads a JSON object whose keys are the strings 1 through 10, deserializing each value's text
 * into a Lottery with Gson. Returns the results as a list in key order.
 */
package com.torlelia.gclottery.parser;

import com.google.gson.Gson;
import com.torlelia.gclottery.bean.Lottery;
import com.torlelia.gclottery.http.ResultParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TopTenLotteryParser extends ResultParser<List<Lottery>> {

    @Override
    public List<Lottery> parse(String result) {
        return parseTopTenLotteries(result);
    }

    public List<Lottery> parseTopTenLotteries(String result){
        try {
            JSONObject obj = new JSONObject(result);
            List<Lottery> lotteries = new ArrayList<Lottery>();
            Gson gson = new Gson();
            // i runs from 1 to 10 inclusive, so exactly ten entries are read and any further keys
            // are ignored.
            for (int i=1; i<11; i++) {
                Lottery lottery = gson.fromJson(obj.getString(String.valueOf(i)), Lottery.class);
                lotteries.add(lottery);
            }

            return lotteries;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
