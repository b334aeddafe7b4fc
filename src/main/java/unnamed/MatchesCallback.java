/*
 * Handles the body of a matches.json fetch. A null body or any JSON error reports null to the
 * CounterBuffer and leaves MatchCache untouched. Otherwise each array element becomes a MatchItem,
 * and the whole list replaces MatchCache.matches before going to onMatches. That order lets code
 * run from onMatches already see the new list.
 */
package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Parses matches.json (an array of match objects) into MatchItem rows, keeps them in
 * MatchCache.matches and reports them, or the failure, to the CounterBuffer.
 */
public final class MatchesCallback implements RemoteFiles.Callback {
    /**
     * context is kept but not read by onResult.
     */
    public final Context context;
    public final CounterBuffer callback;

    public MatchesCallback(Context context, CounterBuffer callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onResult(String body) {
        if (body == null) {
            callback.onMatches(null);
            return;
        }
        ArrayList list = new ArrayList<>();
        try {
            // An empty file is a day without matches.
            JSONArray array = new JSONArray(body.trim().isEmpty() ? "[]" : body);
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject throws on an element that is not an object, which fails the whole
                // file rather than skipping that row.
                JSONObject o = array.getJSONObject(i);
                MatchItem m = new MatchItem();
                // optString gives an empty string for a missing key, so no field is left null.
                m.id = o.optString("id");
                m.title = o.optString("title");
                m.date = o.optString("date");
                m.time = o.optString("time");
                m.status = o.optString("status");
                m.homeScore = o.optString("homeScore");
                m.awayScore = o.optString("awayScore");
                m.league = o.optString("league");
                m.homeTeam = o.optString("homeTeam");
                m.awayTeam = o.optString("awayTeam");
                m.teamType = o.optString("teamType");
                m.homeLogo = o.optString("homeLogo");
                m.awayLogo = o.optString("awayLogo");
                m.channel = o.optString("channel");
                m.commentator = o.optString("commentator");
                m.link = o.optString("link");
                list.add(m);
            }
        } catch (JSONException e) {
            callback.onMatches(null);
            return;
        }
        MatchCache.matches = list;
        callback.onMatches(list);
    }
}
