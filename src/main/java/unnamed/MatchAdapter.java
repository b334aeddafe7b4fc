/*
 * Binds match entries to item_match rows, turning each entry's date and time into a status text
 * and loading two team images per row. onBindViewHolder computes the status against the current
 * clock, using a static cache of parsed timestamps and per-pattern SimpleDateFormat objects from
 * getDateFormat. For national-team rows, findCountryFlag maps a team name, or failing that its
 * logo string, to a flag name. It does this through normalizeName, the static alias table filled
 * at class load, and the asset list that isKnownFlag reads lazily. Other rows load their logo
 * strings directly. countryAliases and parsedDateCache are shared by all instances, while the
 * resolved-name cache and the flag set belong to each adapter.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melrerix.app.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class MatchAdapter extends RecyclerAdapter {

    /**
     * Row data: getItemCount returns its size and onBindViewHolder casts the element at each
     * position to MatchItem, so every element must be a MatchItem.
     */
    public final ArrayList matches = new ArrayList<>();
    public final CallbackAdapter listener;
    /**
     * Application context kept instead of the constructor argument; isKnownFlag opens the
     * flag-name asset through it.
     */
    public final Context appContext;

    public String selectedKey = null;

    /**
     * Source of the per-pattern SimpleDateFormat maps that getDateFormat fills on demand.
     */
    public static final DateFormatCache dateFormatCache = new DateFormatCache(2);

    /**
     * Shared by every adapter: maps the trimmed "date time" text to epoch milliseconds, or to
     * Long.MIN_VALUE when nothing parsed, so a repeated text skips all pattern attempts.
     */
    public static final HashMap parsedDateCache = new HashMap<>();

    /**
     * Tried in this order against the date field, each paired with every entry of
     * TIME_PATTERNS_COLON, giving 32 combinations before the fallback patterns are used.
     */
    private static final String[] DATE_PATTERNS_SLASH = {"yyyy-MM-dd", "yyyy/MM/dd", "dd-MM-yyyy", "dd/MM/yyyy", "yyyy-M-d", "yyyy/M/d", "d-M-yyyy", "d/M/yyyy"};
    private static final String[] TIME_PATTERNS_COLON = {"HH:mm", "H:mm", "HH:mm:ss", "H:mm:ss"};

    /**
     * Fallback for a date field that already carries the time after a 'T' or a space; these are
     * matched against the date text alone.
     */
    private static final String[] DATETIME_PATTERNS = {"yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss"};

    /**
     * Normalized alias to flag name, filled by the static block when the class loads and shared by
     * every instance.
     */
    public static final HashMap countryAliases = new HashMap<>();
    /**
     * Per-adapter memo keyed by the raw source string, not the normalized one, so differently
     * spelled inputs each get their own entry.
     */
    public final HashMap resolvedCountryCache = new HashMap<>();
    /**
     * Flag names read from the asset on the first isKnownFlag call with a non-blank code; null
     * until then.
     */
    public HashSet availableFlags;

    public MatchAdapter(Context context, CallbackAdapter listener) {
        this.appContext = context.getApplicationContext();
        this.listener = listener;
    }

    /**
     * Joins seven fields with "|"; team names and date are not part of it, so two entries that
     * differ only in those give the same key.
     */
    public static String buildMatchKey(MatchItem m) {
        return m.time + "|" + m.league + "|" + m.channel + "|" + m.commentator + "|" + m.homeLogo + "|" + m.awayLogo + "|" + m.link;
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match, parent, false);
        MatchViewHolder holder = new MatchViewHolder(view);

        // Each row gets its own click handler, bound to this adapter and the row's holder.
        view.setOnClickListener(new ItemClickHandler(MatchAdapter.this, holder, 2));

        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int position) {
        MatchViewHolder h = (MatchViewHolder) holder;
        MatchItem m = (MatchItem) matches.get(position);

        h.homeNameView.setText(m.homeTeam);
        h.awayNameView.setText(m.awayTeam);

        // Shown when time is null or blank; otherwise it is replaced by the trimmed time or a
        // computed status.
        String status = "--:--";
        String time = m.time;

        if (time != null && !time.trim().isEmpty()) {
            time = time.trim();
            status = time;
            String dateStr = m.date;

            if (dateStr != null && !dateStr.trim().isEmpty()) {
                dateStr = dateStr.trim();

                String cacheKey = dateStr + " " + time;
                Date matchDate = null;

                // The key is built from the trimmed texts, so values that differ only in
                // surrounding spaces share one cache entry.
                Long cached = (Long) parsedDateCache.get(cacheKey);
                if (cached == null) {
                    // The first date pattern for which any time pattern parses ends both loops;
                    // parsing is strict because getDateFormat turns off leniency, so an
                    // out-of-range field such as month 13 throws instead of rolling over.
                    for (String dp : DATE_PATTERNS_SLASH) {
                        boolean parsed = false;
                        for (String tp : TIME_PATTERNS_COLON) {
                            try {
                                matchDate = getDateFormat(dp + " " + tp).parse(dateStr + " " + time);
                                parsed = true;
                                break;
                            } catch (ParseException e) {
                                // ignore
                            }
                        }
                        if (parsed) {
                            break;
                        }
                    }

                    if (matchDate == null) {
                        for (String p : DATETIME_PATTERNS) {
                            try {
                                matchDate = getDateFormat(p).parse(dateStr);
                                break;
                            } catch (ParseException e) {
                                // ignore
                            }
                        }
                    }

                    // Long.MIN_VALUE marks a date that could not be parsed
                    parsedDateCache.put(cacheKey, matchDate == null ? Long.MIN_VALUE : matchDate.getTime());
                } else {
                    matchDate = cached == Long.MIN_VALUE ? null : new Date(cached);
                }

                if (matchDate != null) {
                    // A start 0 to 89 whole minutes in the past counts as in progress and 90 or
                    // more as finished; for a 20:00 start, 21:29 gives 89 and stays in progress,
                    // while 21:30 gives 90 and shows the finished text.
                    long now = System.currentTimeMillis();
                    long diffMillis = now - matchDate.getTime();
                    long diffInMinutes = diffMillis / 60000L;

                    // A start still in the future keeps the plain time as the status.
                    if (diffMillis < 0L) {
                        status = time;
                    } else {
                        status = diffInMinutes >= 90L ? "انتهت المباراة" : "جارية الآن";
                    }
                }
            } else {
                // Without a date only the clock of day is compared; -1 marks a time that could not
                // be read, and then the raw text is shown.
                int minutes = -1;

                try {
                    // Only the first two parts are used, so "20:30:15" reads as 20:30; a
                    // non-numeric part throws, and an hour outside 0–23 or a minute outside 0–59
                    // leaves -1.
                    String[] tp = time.split(":");
                    if (tp.length >= 2) {
                        int hour = Integer.parseInt(tp[0].trim());
                        int min = Integer.parseInt(tp[1].trim());
                        if (hour >= 0 && hour <= 23 && min >= 0 && min <= 59) {
                            // Minutes since midnight, in the range 0 to 1439.
                            minutes = hour * 60 + min;
                        }
                    }
                } catch (Exception e) {
                    minutes = -1;
                }

                if (minutes == -1) {
                    status = time;
                } else {
                    Calendar cal = Calendar.getInstance();
                    int currentMinutes = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
                    // diff is negative when the start is later in the day than the current time.
                    int diff = currentMinutes - minutes;

                    if (diff < 0) {
                        // a start time at least 12 hours ahead is treated as yesterday's match
                        if (diff <= -720) {
                            // Minutes elapsed since a start on the previous day: a 23:30 start
                            // (1410) seen at 00:45 (45) gives diff -1365, and 1440 - 1410 + 45 =
                            // 75, so the row shows in progress.
                            status = (1440 - minutes + currentMinutes) >= 90 ? "انتهت المباراة" : "جارية الآن";
                        } else {
                            // Less than 12 hours ahead: the match is still to come today, so its
                            // time is shown.
                            status = time;
                        }
                    } else {
                        status = diff >= 90 ? "انتهت المباراة" : "جارية الآن";
                    }
                }
            }
        }

        h.statusView.setText(status);
        h.leagueView.setText(m.league);
        h.commentatorView.setText(m.commentator);
        String ch = m.channel;

        // An empty channel shows a placeholder text instead of a blank view.
        if (ch.isEmpty()) {
            ch = "القناة غير محددة";
        }

        h.channelView.setText(ch);

        // Only rows whose teamType equals "national", ignoring case, resolve flags from team
        // names; all other rows load the logo strings as given.
        if ("national".equalsIgnoreCase(m.teamType)) {
            loadFlagForTeam(m.homeTeam, m.homeLogo, h.homeLogoView);
            loadFlagForTeam(m.awayTeam, m.awayLogo, h.awayLogoView);
        } else {
            loadImageUrl(m.homeLogo, h.homeLogoView);
            loadImageUrl(m.awayLogo, h.awayLogoView);
        }
    }

    /**
     * Alias keys and lookup inputs both go through normalizeName, so spellings that differ only in
     * hamza forms, diacritics, case or a leading definite article land on one key; a later call
     * with the same key replaces the earlier code, and an alias that normalizes to empty is
     * dropped.
     */
    public static void addCountryAlias(String alias, String code) {
        String key = normalizeName(alias);
        if (!key.isEmpty()) {
            countryAliases.put(key, code);
        }
    }

    public final boolean isKnownFlag(String code) {
        if (code == null || code.trim().isEmpty()) {
            return false;
        }
        // Loaded once: a failed or missing asset still leaves an empty set in place, so the read
        // is not retried and every later lookup returns false.
        if (availableFlags == null) {
            HashSet set = new HashSet<>();

            try (BufferedReader reader = new BufferedReader(new InputStreamReader(appContext.getAssets().open("flag_names.txt"), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    // Entries are later compared exactly, so each line must match an alias value
                    // character for character, including case.
                    if (!line.isEmpty()) {
                        set.add(line);
                    }
                }
            } catch (Exception e) {
                // تجاهل الخطأ
            }

            availableFlags = set;
        }

        return availableFlags.contains(code);
    }

    public final String findCountryFlag(String source) {
        // Blank input returns null without touching the cache.
        if (source == null || source.trim().isEmpty()) {
            return null;
        }

        // an empty string caches a failed lookup
        String cached = (String) this.resolvedCountryCache.get(source);
        if (cached != null) {
            return cached != "" ? cached : null;
        }

        // Three stages follow, each used only when the earlier one fails: an exact alias hit whose
        // flag is listed, then the normalized text itself with spaces turned into hyphens, then a
        // substring scan over all aliases.
        String normalized = normalizeName(source);
        String match = (String) countryAliases.get(normalized);

        if (match == null || !this.isKnownFlag(match)) {
            // For example, "Saint Lucia" normalizes to "saint lucia" and its slug "saint-lucia" is
            // accepted whenever the flag list holds it, even though no alias names it.
            String slug = normalized.replace(" ", "-");
            if (this.isKnownFlag(slug)) {
                match = slug;
            } else {
                match = null;
                // Matches in either direction: the input may contain the alias or lie inside it.
                // When several aliases qualify, the longest wins, so "south sudan" beats "sudan".
                String matchedAlias = "";
                for (Map.Entry entry : (Set<Map.Entry>) countryAliases.entrySet()) {
                    String aliasKey = (String) entry.getKey();
                    // When two aliases have the same length, the first one met in the map's
                    // iteration order is kept, because the length comparison is strict.
                    if ((normalized.contains(aliasKey) || aliasKey.contains(normalized)) && this.isKnownFlag((String) entry.getValue())
                            && aliasKey.length() > matchedAlias.length()) {
                        match = (String) entry.getValue();
                        matchedAlias = aliasKey;
                    }
                }
            }
        }

        // Failures are cached too, so a name that matches nothing is not rescanned on later binds.
        resolvedCountryCache.put(source, match != null ? match : "");
        return match;
    }

    public final void loadFlagForTeam(String teamName, String fallbackUrl, ImageView img) {
        // The logo string is the second source: "img/morocco.png" normalizes to "img morocco png",
        // which misses the alias and slug stages but contains the alias "morocco" in the scan.
        String flag = this.findCountryFlag(teamName);
        if (flag == null) {
            flag = this.findCountryFlag(fallbackUrl);
        }

        RequestManager requestManager = Glide.with(img);
        // When no flag is found, the load is still issued with a null model rather than skipped,
        // the same way loadImageUrl handles a blank logo.
        String url = flag == null ? null : UrlUtils.concat("https://cdn.example/flag_square/", flag, ".webp");
        Context context = requestManager.context;
        Glide glide = requestManager.glide;
        ((ImageRequestBuilder) ((ImageRequestBuilder) new ImageRequestBuilder(glide, requestManager, Drawable.class, context)
                .load(url).applyImageOptions()).applyDisplayOptions()).into(img);
    }

    public static void loadImageUrl(String url, ImageView img) {
        RequestManager requestManager = Glide.with(img);
        // Empty and null logos are both passed on as null, so the request sees a single form of
        // missing image.
        if (url == null || url.isEmpty()) {
            url = null;
        }
        Context context = requestManager.context;
        Glide glide = requestManager.glide;
        ((ImageRequestBuilder) ((ImageRequestBuilder) new ImageRequestBuilder(glide, requestManager, Drawable.class, context)
                .load(url).applyImageOptions()).applyDisplayOptions()).into(img);
    }

    public static String normalizeName(String s) {
        if (s == null) {
            return "";
        }

        // Lowercasing with Locale.US keeps results independent of the device language; the next
        // eight replacements remove the Arabic short-vowel, tanwin, sukun and shadda marks.
        s = s.trim().toLowerCase(Locale.US);
        s = s.replace("َ", "");
        s = s.replace("ً", "");
        s = s.replace("ُ", "");
        s = s.replace("ٌ", "");
        s = s.replace("ِ", "");
        s = s.replace("ٍ", "");
        s = s.replace("ْ", "");
        s = s.replace("ّ", "");
        // Alef forms with hamza or madda, and alef wasla, become a bare alef; alef maqsura becomes
        // ya and ta marbuta becomes ha. As a result "ألمانيا" and "المانيا" reduce to the same
        // text.
        s = s.replace("أ", "ا");
        s = s.replace("إ", "ا");
        s = s.replace("آ", "ا");
        s = s.replace("ٱ", "ا");
        s = s.replace("ى", "ي");
        s = s.replace("ة", "ه");
        // Tatweel is dropped, and underscores and hyphens become spaces, so flag-style slugs like
        // "south-africa" normalize the same way as "south africa".
        s = s.replace("ـ", "");
        s = s.replace("_", " ");
        s = s.replace("-", " ");
        // Anything that is not a letter, digit or whitespace becomes a space, which splits file
        // names and paths into words for the substring scan.
        s = s.replaceAll("[^\\p{L}\\p{N}\\s]", " ");

        // The national-team word goes first, the longer form before the shorter.
        s = s.replace("المنتخب", "");
        // Taking "منتخب" out of "المنتخب" first would leave a stray "ال" behind.
        s = s.replace("منتخب", "");
        s = s.replaceAll("\\s+", " ").trim();

        // Only one leading definite article is removed, after whitespace is collapsed, so "منتخب
        // الجزائر" becomes "جزائر", the same key that the alias "الجزائر" gets.
        if (s.startsWith("ال")) {
            s = s.substring(2);
        }

        return s.trim();
    }

    public static SimpleDateFormat getDateFormat(String s) {
        // Formats are kept per pattern string in the map from dateFormatCache and created on first
        // use.
        Map map = (Map) dateFormatCache.get();
        SimpleDateFormat sdf = (SimpleDateFormat) map.get(s);

        if (sdf == null) {
            sdf = new SimpleDateFormat(s, Locale.US);
            // Strict parsing makes a non-matching pattern throw, and the loops in onBindViewHolder
            // rely on that to move to the next pattern.
            sdf.setLenient(false);
            map.put(s, sdf);
        }

        return sdf;
    }

    @Override
    public final int getItemCount() {
        return this.matches.size();
    }

    static {
        // Countries are listed under Arabic and English spellings; variants that normalize alike
        // collapse into one map entry, and every value must appear in flag_names.txt or
        // findCountryFlag skips it at every stage.
        addCountryAlias("ايسلندا", "iceland");
        addCountryAlias("آيسلندا", "iceland");
        addCountryAlias("iceland", "iceland");
        addCountryAlias("البانيا", "albania");
        addCountryAlias("ألبانيا", "albania");
        addCountryAlias("albania", "albania");
        addCountryAlias("اندورا", "andorra");
        addCountryAlias("أندورا", "andorra");
        addCountryAlias("andorra", "andorra");
        addCountryAlias("النمسا", "austria");
        addCountryAlias("austria", "austria");
        addCountryAlias("بلجيكا", "belgium");
        addCountryAlias("belgium", "belgium");
        addCountryAlias("بلغاريا", "bulgaria");
        addCountryAlias("bulgaria", "bulgaria");
        addCountryAlias("البوسنة والهرسك", "bosnia-herzegovina");
        addCountryAlias("البوسنة", "bosnia-herzegovina");
        addCountryAlias("bosnia and herzegovina", "bosnia-herzegovina");
        addCountryAlias("كرواتيا", "croatia");
        addCountryAlias("croatia", "croatia");
        addCountryAlias("قبرص", "cyprus");
        addCountryAlias("cyprus", "cyprus");
        addCountryAlias("czechia", "czechia");
        addCountryAlias("التشيك", "czechia");
        addCountryAlias("تشيكيا", "czechia");
        addCountryAlias("czech republic", "czechia");
        addCountryAlias("الدنمارك", "denmark");
        addCountryAlias("denmark", "denmark");
        addCountryAlias("انجلترا", "england");
        addCountryAlias("إنجلترا", "england");
        addCountryAlias("england", "england");
        addCountryAlias("فنلندا", "finland");
        addCountryAlias("finland", "finland");
        addCountryAlias("فرنسا", "france");
        addCountryAlias("france", "france");
        addCountryAlias("جورجيا", "georgia");
        addCountryAlias("georgia", "georgia");
        addCountryAlias("المانيا", "germany");
        addCountryAlias("ألمانيا", "germany");
        addCountryAlias("germany", "germany");
        addCountryAlias("اليونان", "greece");
        addCountryAlias("greece", "greece");
        addCountryAlias("المجر", "hungary");
        addCountryAlias("هنغاريا", "hungary");
        addCountryAlias("hungary", "hungary");
        addCountryAlias("ايرلندا", "ireland");
        addCountryAlias("إيرلندا", "ireland");
        addCountryAlias("ireland", "ireland");
        addCountryAlias("ايطاليا", "italy");
        addCountryAlias("إيطاليا", "italy");
        addCountryAlias("italy", "italy");
        addCountryAlias("لاتفيا", "latvia");
        addCountryAlias("latvia", "latvia");
        addCountryAlias("ليتوانيا", "lithuania");
        addCountryAlias("lithuania", "lithuania");
        addCountryAlias("لوكسمبورغ", "luxembourg");
        addCountryAlias("luxembourg", "luxembourg");
        addCountryAlias("مالطا", "malta");
        addCountryAlias("malta", "malta");
        addCountryAlias("مولدوفا", "moldova");
        addCountryAlias("moldova", "moldova");
        addCountryAlias("موناكو", "monaco");
        addCountryAlias("monaco", "monaco");
        addCountryAlias("هولندا", "netherlands");
        addCountryAlias("netherlands", "netherlands");
        addCountryAlias("النرويج", "norway");
        addCountryAlias("norway", "norway");
        addCountryAlias("بولندا", "poland");
        addCountryAlias("poland", "poland");
        addCountryAlias("البرتغال", "portugal");
        addCountryAlias("portugal", "portugal");
        addCountryAlias("رومانيا", "romania");
        addCountryAlias("romania", "romania");
        addCountryAlias("روسيا", "russia");
        addCountryAlias("russia", "russia");
        addCountryAlias("اسكتلندا", "scotland");
        addCountryAlias("scotland", "scotland");
        addCountryAlias("صربيا", "serbia");
        addCountryAlias("serbia", "serbia");
        addCountryAlias("سلوفاكيا", "slovakia");
        addCountryAlias("slovakia", "slovakia");
        addCountryAlias("سلوفينيا", "slovenia");
        addCountryAlias("slovenia", "slovenia");
        addCountryAlias("اسبانيا", "spain");
        addCountryAlias("إسبانيا", "spain");
        addCountryAlias("spain", "spain");
        addCountryAlias("السويد", "sweden");
        addCountryAlias("sweden", "sweden");
        addCountryAlias("سويسرا", "switzerland");
        addCountryAlias("switzerland", "switzerland");
        addCountryAlias("اوكرانيا", "ukraine");
        addCountryAlias("أوكرانيا", "ukraine");
        addCountryAlias("ukraine", "ukraine");
        addCountryAlias("ويلز", "wales");
        addCountryAlias("wales", "wales");
        addCountryAlias("ايرلندا الشمالية", "northen-ireland");
        addCountryAlias("أيرلندا الشمالية", "northen-ireland");
        addCountryAlias("northern ireland", "northen-ireland");
        addCountryAlias("مقدونيا الشمالية", "north-macedonia");
        addCountryAlias("north macedonia", "north-macedonia");
        addCountryAlias("جزر فارو", "faroe-islands");
        addCountryAlias("faroe islands", "faroe-islands");
        addCountryAlias("جزر الاند", "aaland-islands");
        addCountryAlias("جزر آلاند", "aaland-islands");
        addCountryAlias("aland islands", "aaland-islands");
        addCountryAlias("الجزائر", "algeria");
        addCountryAlias("algeria", "algeria");
        addCountryAlias("algerian", "algeria");
        addCountryAlias("انغولا", "angola");
        addCountryAlias("أنغولا", "angola");
        addCountryAlias("angola", "angola");
        addCountryAlias("بنين", "benin");
        addCountryAlias("benin", "benin");
        addCountryAlias("بوتسوانا", "botswana");
        addCountryAlias("botswana", "botswana");
        addCountryAlias("بوركينا فاسو", "burkina-faso");
        addCountryAlias("burkina faso", "burkina-faso");
        addCountryAlias("بوروندي", "burundi");
        addCountryAlias("burundi", "burundi");
        addCountryAlias("الكاميرون", "cameroon");
        addCountryAlias("cameroon", "cameroon");
        addCountryAlias("الرأس الأخضر", "cape-verde");
        addCountryAlias("الرأس الاخضر", "cape-verde");
        addCountryAlias("cape verde", "cape-verde");
        addCountryAlias("افريقيا الوسطى", "central-african-republic");
        addCountryAlias("أفريقيا الوسطى", "central-african-republic");
        addCountryAlias("central african republic", "central-african-republic");
        addCountryAlias("تشاد", "chad");
        addCountryAlias("chad", "chad");
        addCountryAlias("جزر القمر", "comoros");
        addCountryAlias("comoros", "comoros");
        addCountryAlias("ساحل العاج", "ivory-coast");
        addCountryAlias("كوت ديفوار", "ivory-coast");
        addCountryAlias("ivory coast", "ivory-coast");
        addCountryAlias("جيبوتي", "djibouti");
        addCountryAlias("djibouti", "djibouti");
        addCountryAlias("مصر", "egypt");
        addCountryAlias("egypt", "egypt");
        addCountryAlias("غينيا الاستوائية", "equatorial-guinea");
        addCountryAlias("equatorial guinea", "equatorial-guinea");
        addCountryAlias("اثيوبيا", "ethiopia");
        addCountryAlias("إثيوبيا", "ethiopia");
        addCountryAlias("ethiopia", "ethiopia");
        addCountryAlias("الغابون", "gabon");
        addCountryAlias("الجابون", "gabon");
        addCountryAlias("gabon", "gabon");
        addCountryAlias("غامبيا", "gambia");
        addCountryAlias("gambia", "gambia");
        addCountryAlias("غانا", "ghana");
        addCountryAlias("ghana", "ghana");
        addCountryAlias("غينيا", "guinea");
        addCountryAlias("guinea", "guinea");
        addCountryAlias("غينيا بيساو", "guinea-bissau");
        addCountryAlias("guinea bissau", "guinea-bissau");
        addCountryAlias("كينيا", "kenya");
        addCountryAlias("kenya", "kenya");
        addCountryAlias("ليبيريا", "liberia");
        addCountryAlias("liberia", "liberia");
        addCountryAlias("ليبيا", "libya");
        addCountryAlias("libya", "libya");
        addCountryAlias("مدغشقر", "madagascar");
        addCountryAlias("madagascar", "madagascar");
        addCountryAlias("ملاوي", "malawi");
        addCountryAlias("malawi", "malawi");
        addCountryAlias("مالي", "mali");
        addCountryAlias("mali", "mali");
        addCountryAlias("موريتانيا", "mauritania");
        addCountryAlias("mauritania", "mauritania");
        addCountryAlias("موريشيوس", "mauritius");
        addCountryAlias("mauritius", "mauritius");
        addCountryAlias("المغرب", "morocco");
        addCountryAlias("morocco", "morocco");
        addCountryAlias("موزمبيق", "mozanbique");
        addCountryAlias("mozambique", "mozanbique");
        addCountryAlias("ناميبيا", "namibia");
        addCountryAlias("namibia", "namibia");
        addCountryAlias("النيجر", "niger");
        addCountryAlias("niger", "niger");
        addCountryAlias("نيجيريا", "nigeria");
        addCountryAlias("nigeria", "nigeria");
        addCountryAlias("رواندا", "rwanda");
        addCountryAlias("rwanda", "rwanda");
        addCountryAlias("السنغال", "senegal");
        addCountryAlias("senegal", "senegal");
        addCountryAlias("سيراليون", "sierra-leone");
        addCountryAlias("sierra leone", "sierra-leone");
        addCountryAlias("الصومال", "somalia");
        addCountryAlias("somalia", "somalia");
        addCountryAlias("جنوب افريقيا", "south-africa");
        addCountryAlias("جنوب أفريقيا", "south-africa");
        addCountryAlias("south africa", "south-africa");
        addCountryAlias("جنوب السودان", "south-sudan");
        addCountryAlias("south sudan", "south-sudan");
        addCountryAlias("السودان", "sudan");
        addCountryAlias("sudan", "sudan");
        addCountryAlias("تنزانيا", "tanzania");
        addCountryAlias("tanzania", "tanzania");
        addCountryAlias("تونس", "tunisia");
        addCountryAlias("tunisia", "tunisia");
        addCountryAlias("اوغندا", "uganda");
        addCountryAlias("أوغندا", "uganda");
        addCountryAlias("uganda", "uganda");
        addCountryAlias("زامبيا", "zambia");
        addCountryAlias("zambia", "zambia");
        addCountryAlias("زيمبابوي", "zimbabwe");
        addCountryAlias("zimbabwe", "zimbabwe");
        addCountryAlias("افغانستان", "afghanistan");
        addCountryAlias("أفغانستان", "afghanistan");
        addCountryAlias("afghanistan", "afghanistan");
        addCountryAlias("اذربيجان", "azerbaijan");
        addCountryAlias("أذربيجان", "azerbaijan");
        addCountryAlias("azerbaijan", "azerbaijan");
        addCountryAlias("البحرين", "bahrain");
        addCountryAlias("bahrain", "bahrain");
        addCountryAlias("بنغلاديش", "bangladesh");
        addCountryAlias("بنجلاديش", "bangladesh");
        addCountryAlias("bangladesh", "bangladesh");
        addCountryAlias("الصين", "china");
        addCountryAlias("china", "china");
        addCountryAlias("هونغ كونغ", "hong-kong");
        addCountryAlias("هونج كونج", "hong-kong");
        addCountryAlias("hong kong", "hong-kong");
        addCountryAlias("الهند", "india");
        addCountryAlias("india", "india");
        addCountryAlias("اندونيسيا", "indonesia");
        addCountryAlias("إندونيسيا", "indonesia");
        addCountryAlias("indonesia", "indonesia");
        addCountryAlias("ايران", "iran");
        addCountryAlias("إيران", "iran");
        addCountryAlias("iran", "iran");
        addCountryAlias("العراق", "iraq");
        addCountryAlias("iraq", "iraq");
        addCountryAlias("اليابان", "japan");
        addCountryAlias("japan", "japan");
        addCountryAlias("الاردن", "jordan");
        addCountryAlias("الأردن", "jordan");
        addCountryAlias("jordan", "jordan");
        addCountryAlias("كازاخستان", "kazakhstan");
        addCountryAlias("kazakhstan", "kazakhstan");
        addCountryAlias("كوريا الشمالية", "north-korea");
        addCountryAlias("north korea", "north-korea");
        addCountryAlias("كوريا الجنوبية", "south-korea");
        addCountryAlias("south korea", "south-korea");
        addCountryAlias("الكويت", "kuwait");
        addCountryAlias("kuwait", "kuwait");
        addCountryAlias("لبنان", "lebanon");
        addCountryAlias("lebanon", "lebanon");
        addCountryAlias("ماليزيا", "malaysia");
        addCountryAlias("malaysia", "malaysia");
        addCountryAlias("باكستان", "pakistan");
        addCountryAlias("pakistan", "pakistan");
        addCountryAlias("فلسطين", "palestine");
        addCountryAlias("palestine", "palestine");
        addCountryAlias("قطر", "qatar");
        addCountryAlias("qatar", "qatar");
        // "السعودية" is stored as "سعوديه": ta marbuta turns into ha and the leading article is
        // dropped.
        addCountryAlias("السعودية", "saudi-arabia");
        addCountryAlias("السعودية العربية", "saudi-arabia");
        addCountryAlias("saudi arabia", "saudi-arabia");
        addCountryAlias("سنغافورة", "singapore");
        addCountryAlias("singapore", "singapore");
        addCountryAlias("سوريا", "syria");
        addCountryAlias("syria", "syria");
        addCountryAlias("تايوان", "taiwan");
        addCountryAlias("taiwan", "taiwan");
        addCountryAlias("تايلاند", "thailand");
        addCountryAlias("thailand", "thailand");
        addCountryAlias("تركيا", "turkey");
        addCountryAlias("turkey", "turkey");
        addCountryAlias("تركمانستان", "turkmenistan");
        addCountryAlias("turkmenistan", "turkmenistan");
        // These four Arabic forms collapse into two keys, "امارات" and "امارات العربيه المتحده",
        // since hamza and article differences vanish in normalizeName.
        addCountryAlias("الامارات", "united-arab-emirates");
        addCountryAlias("الإمارات", "united-arab-emirates");
        addCountryAlias("الامارات العربية المتحدة", "united-arab-emirates");
        addCountryAlias("الإمارات العربية المتحدة", "united-arab-emirates");
        addCountryAlias("united arab emirates", "united-arab-emirates");
        addCountryAlias("اليمن", "yemen");
        addCountryAlias("yemen", "yemen");
        addCountryAlias("طاجيكستان", "tajikistan");
        addCountryAlias("tajikistan", "tajikistan");
        addCountryAlias("فيتنام", "vietnam");
        addCountryAlias("vietnam", "vietnam");
        addCountryAlias("منغوليا", "mongolia");
        addCountryAlias("mongolia", "mongolia");
        addCountryAlias("الفلبين", "philippines");
        addCountryAlias("philippines", "philippines");
        addCountryAlias("كندا", "canada");
        addCountryAlias("canada", "canada");
        addCountryAlias("امريكا", "united-states");
        addCountryAlias("أمريكا", "united-states");
        addCountryAlias("الولايات المتحدة", "united-states");
        addCountryAlias("usa", "united-states");
        addCountryAlias("united states", "united-states");
        addCountryAlias("المكسيك", "mexico");
        addCountryAlias("mexico", "mexico");
        addCountryAlias("كوستاريكا", "costa-rica");
        addCountryAlias("costa rica", "costa-rica");
        addCountryAlias("السلفادور", "el-salvador");
        addCountryAlias("el salvador", "el-salvador");
        addCountryAlias("هندوراس", "honduras");
        addCountryAlias("honduras", "honduras");
        addCountryAlias("بنما", "panama");
        addCountryAlias("panama", "panama");
        addCountryAlias("جامايكا", "jamaica");
        addCountryAlias("jamaica", "jamaica");
        addCountryAlias("هايتي", "haiti");
        addCountryAlias("haiti", "haiti");
        addCountryAlias("كوبا", "cuba");
        addCountryAlias("cuba", "cuba");
        addCountryAlias("كولومبيا", "colombia");
        addCountryAlias("colombia", "colombia");
        addCountryAlias("الاكوادور", "ecuador");
        addCountryAlias("الإكوادور", "ecuador");
        addCountryAlias("ecuador", "ecuador");
        addCountryAlias("بيرو", "peru");
        addCountryAlias("peru", "peru");
        addCountryAlias("البرازيل", "brazil");
        addCountryAlias("brazil", "brazil");
        addCountryAlias("الارجنتين", "argentina");
        addCountryAlias("الأرجنتين", "argentina");
        addCountryAlias("argentina", "argentina");
        addCountryAlias("تشيلي", "chile");
        addCountryAlias("chile", "chile");
        addCountryAlias("بوليفيا", "bolivia");
        addCountryAlias("bolivia", "bolivia");
        addCountryAlias("باراغواي", "paraguay");
        addCountryAlias("paraguay", "paraguay");
        addCountryAlias("اورغواي", "uruguay");
        addCountryAlias("أوروغواي", "uruguay");
        addCountryAlias("uruguay", "uruguay");
        addCountryAlias("فنزويلا", "venezuela");
        addCountryAlias("venezuela", "venezuela");
        addCountryAlias("استراليا", "australia");
        addCountryAlias("أستراليا", "australia");
        addCountryAlias("australia", "australia");
        addCountryAlias("نيوزيلندا", "new-zealand");
        addCountryAlias("new zealand", "new-zealand");
        addCountryAlias("المملكة المتحدة", "united-kingdom");
        addCountryAlias("بريطانيا", "united-kingdom");
        addCountryAlias("انجلترا", "england");
        addCountryAlias("إنجلترا", "england");
        addCountryAlias("england", "england");
        addCountryAlias("جزر كايمان", "cayman-islands");
        addCountryAlias("cayman islands", "cayman-islands");
        addCountryAlias("جزر كوك", "cook-islands");
        addCountryAlias("cook islands", "cook-islands");
        addCountryAlias("كوراساو", "curacao");
        addCountryAlias("curacao", "curacao");
        addCountryAlias("جزر فوكلاند", "falkland-islands");
        addCountryAlias("falkland islands", "falkland-islands");
        addCountryAlias("غيانا الفرنسية", "french-guiana");
        addCountryAlias("french guiana", "french-guiana");
        addCountryAlias("مارتينيك", "martinique");
        addCountryAlias("martinique", "martinique");
        addCountryAlias("بورتوريكو", "puerto-rico");
        addCountryAlias("puerto rico", "puerto-rico");
        addCountryAlias("جزر مارشال", "marshall-islands");
        addCountryAlias("marshall islands", "marshall-islands");
        addCountryAlias("سانت مارتن", "sint-maarten");
        addCountryAlias("sint maarten", "sint-maarten");
        // The slug stage would turn "trinidad and tobago" into "trinidad-and-tobago", so a flag
        // name that differs from the hyphenated phrase can only be reached through an alias like
        // this one.
        addCountryAlias("ترينيداد وتوباغو", "trinidad-tobago");
        addCountryAlias("trinidad and tobago", "trinidad-tobago");
        addCountryAlias("الصحراء الغربية", "western-sahara");
        addCountryAlias("western sahara", "western-sahara");
        addCountryAlias("كوسوفو", "europe");
    }
}
