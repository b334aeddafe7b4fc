/*
 * Data record that MatchesCallback fills from one JSON object; a key missing there leaves its
 * field as the empty string.
 */
package unnamed;

/**
 * One match of matches.json. teamType "national" makes the row show flags instead of the logos.
 */
public final class MatchItem {
    public String id;
    public String title;
    public String date;
    public String time;
    public String status;
    public String homeScore;
    public String awayScore;
    public String league;
    public String homeTeam;
    public String awayTeam;
    public String teamType;
    public String homeLogo;
    public String awayLogo;
    public String channel;
    public String commentator;
    public String link;
}
