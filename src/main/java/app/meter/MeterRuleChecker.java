/*
 * Counts distinct article views per calendar day in shared preferences, checks the counts against
 * configured meter rules, and slides up a popup when a rule's quota is passed. recordArticleView
 * is the entry point. It skips repeat article ids, keeps a fixed-size window of daily counts keyed
 * by yyyyMMdd, and sorts the rules by weight. It then sums each enabled rule's last N days plus
 * the current view and uses stored alert dates to decide whether showPopupView really shows
 * anything. shouldShowToday is a once-a-day gate per key; it reads the static prefs that
 * recordArticleView assigns, so that call must come first.
 */
package app.meter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmebex.econdailyplus.ArgsHolder;
import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.MainActivityRef;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.result.ConfigDataResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

import org.json.JSONObject;

import ag.PopupViewState;

public final class MeterRuleChecker {
    /**
     * Holder of the activity used for the popup; while it is null, showPopupView does nothing.
     */
    public MainActivityRef host;
    /**
     * Rules cast to ConfigDataResult.MeterRulesBean when read; each recordArticleView call sorts
     * this list in place.
     */
    public ArrayList meterRules;
    public String sourceUrl;
    /**
     * Copied from the latest recordArticleView call; when true, rules with a non-zero action type
     * reach showPopupView only with showEntrance false.
     */
    public boolean silent;
    /**
     * Set through shouldShowToday when an alert date is reset, and cleared again at the end of the
     * same rule's iteration.
     */
    public boolean shouldNotify;
    /**
     * In-memory copy of the countGADate map: key to the yyyyMMdd date from which that key may pass
     * the gate again; replaced by the stored map whenever one exists.
     */
    public HashMap countDates = new HashMap();
    /**
     * yyyyMMdd strings sort in calendar order, which the TreeMap day windows and the string
     * compareTo checks below depend on.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Assigned by every recordArticleView call and also read by shouldShowToday.
     */
    public static SharedPreferences prefs;

    /**
     * Does nothing unless a host is set and showEntrance is true, so every call here that passes
     * false has no visible effect. Otherwise it fills a PopupViewState with the activity, the
     * artCountFrame view, a new Handler and the slide animations. It wires the same click listener
     * to the close icon and the message layout, then makes the frame visible and slides it up.
     */
    public final void showPopupView(String ruleId, int actionType, String source, boolean showEntrance) {
        if (!Objects.isNull(this.host) && showEntrance) {
            MainActivity base = this.host.activity;
            View loginOrRegisteredLayout = base.artCountFrame;
            PopupViewState s = new PopupViewState();
            s.handler = new Handler();
            MeterPopupClickListener o = new MeterPopupClickListener(s);
            s.activity = base;
            s.root = loginOrRegisteredLayout;

            s.loginOrRegisteredLayout = (LinearLayout) loginOrRegisteredLayout.findViewById(R.id.count_login_or_registered);
            TextView loginMessageTextView = loginOrRegisteredLayout.findViewById(R.id.count_login_msg);
            ImageView closeIv = loginOrRegisteredLayout.findViewById(R.id.count_closs);
            closeIv.setOnClickListener(o);
            ((LinearLayout) s.loginOrRegisteredLayout).setOnClickListener(o);
            s.slideUpAnim = R.anim.count_slid_up;
            s.slideDownAnim = R.anim.count_slid_down;

            // The rule arguments are kept on the state object that the click listener was built
            // with.
            s.args = new ArgsHolder(this.host, actionType, ruleId, source);
            loginOrRegisteredLayout.setVisibility(View.VISIBLE);
            loginOrRegisteredLayout.startAnimation(AnimationUtils.loadAnimation(base, s.slideUpAnim));
        }
    }

    public final void recordArticleView(Context context, String currentArtId, String source, boolean silent) {
        String dayCount, todayShowDate;
        Calendar calendar, calendar2;
        this.silent = silent;
        this.sourceUrl = source;
        prefs = context.getSharedPreferences("articleCountSharedPreferences", Context.MODE_PRIVATE);

        // artId is a JSON object from each article id seen to 1; only whether a key is present
        // matters.
        String artList = prefs.getString("artId", "");
        if (artList.equals("")) {
            HashMap<String, Integer> artMap = new HashMap<>();
            artMap.put(currentArtId, 1);
            JSONObject artMapObj = new JSONObject(artMap);

            prefs.edit().putString("artId", artMapObj.toString()).apply();
        } else {
            HashMap<String, Integer> artMap = new HashMap<>();
            try {
                JSONObject artListObject = new JSONObject(artList);
                Iterator<String> artListKeys = artListObject.keys();
                while (artListKeys.hasNext()) {
                    String artListKey = artListKeys.next();
                    Integer artListValueObj = (Integer) artListObject.get(artListKey);
                    artMap.put(artListKey, artListValueObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A repeat article is neither counted nor checked against rules.
            if (artMap.containsKey(currentArtId)) {
                showPopupView("", 0, "", false);
                return;
            } else {
                artMap.put(currentArtId, 1);
                JSONObject jsonObject = new JSONObject(artMap);

                prefs.edit().putString("artId", jsonObject.toString()).apply();
            }
        }

        // Descending weight, so higher-weight rules are checked and show their popups first; the
        // loop below does not stop at the first rule that fires.
        Collections.sort(this.meterRules, new MeterRuleWeightComparator());
        String tempDayList = "";
        tempDayList = prefs.getString("dayCount", tempDayList);
        TreeMap<String, Integer> tempDayMap = new TreeMap<>();

        // First count ever: today is seeded at 1 and the 34 days before it at 0, giving 35
        // entries, and no rule is checked on this call.
        if (tempDayList.equals("")) {
            calendar = Calendar.getInstance();
            dayCount = dateFormat.format(calendar.getTime());
            tempDayMap.put(dayCount, 1);
            // l runs from 0 to -33, which is 34 steps, each moving the calendar back one day.
            for (int l = 0; l > -34; l--) {
                calendar.add(Calendar.DATE, -1);
                tempDayMap.put(dateFormat.format(calendar.getTime()), 0);
            }
            JSONObject dayCountObj = new JSONObject(tempDayMap);
            prefs.edit().putString("dayCount", dayCountObj.toString()).apply();
        } else {
            Date now = Calendar.getInstance().getTime();
            dayCount = dateFormat.format(now);
            TreeMap<String, Integer> tempDayMap2 = new TreeMap<>();
            try {
                JSONObject dayCountObj = new JSONObject(tempDayList);
                Iterator<String> dayCountResultKeys = dayCountObj.keys();
                while (dayCountResultKeys.hasNext()) {
                    String dayKey = dayCountResultKeys.next();
                    Integer dayValue = (Integer) dayCountObj.get(dayKey);
                    tempDayMap2.put(dayKey, dayValue);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            List keyList = new ArrayList(tempDayMap2.keySet());
            // On a new day, each calendar day after the last stored day up to today is added at 0,
            // and the oldest entry is dropped for each one, so the window size stays the same and
            // the window counts calendar days.
            if (!tempDayMap2.containsKey(dayCount)) {
                // Starting from yesterday means that if the last stored key is later than today,
                // the loop adds only today; otherwise it starts from the last stored day.
                Calendar gapDay = Calendar.getInstance();
                gapDay.add(Calendar.DATE, -1);
                try {
                    if (tempDayMap2.lastKey().compareTo(dayCount) < 0) {
                        gapDay.setTime(dateFormat.parse(tempDayMap2.lastKey()));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String gapKey;
                // Example: if the last stored day is three days back, the loop adds two days ago,
                // yesterday and today at 0 and drops the three oldest keys. The window ends with
                // today as its last key.
                do {
                    gapDay.add(Calendar.DATE, 1);
                    gapKey = dateFormat.format(gapDay.getTime());
                    tempDayMap2.remove(tempDayMap2.firstKey());
                    tempDayMap2.put(gapKey, 0);
                } while (gapKey.compareTo(dayCount) < 0);
                JSONObject dayCountObj = new JSONObject(tempDayMap2);
                prefs.edit().putString("dayCount", dayCountObj.toString()).apply();
            }
            // Values in date order, oldest first, so the last element is today's count before the
            // current view.
            List countList = new ArrayList(tempDayMap2.values());
            List tempList = new ArrayList(tempDayMap2.keySet());

            /* 流量邏輯 START*/
            for (int j = 0; j < this.meterRules.size(); j++) {
                if (((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).isEnable()) {
                    int days = ((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getDays();
                    int count = 0;
                    // Sums the last days entries, today's included. With days 7, today's stored 2
                    // and six earlier days of 3, the sum is 20 and count is 21 after the
                    // increment. A days value larger than the window would index below zero.
                    for (int k = countList.size() - 1; k > countList.size() - 1 - days; k--) {
                        count += (int) countList.get(k);
                    }
                    // Adds the view being recorded, since today's stored count is only raised
                    // after this loop.
                    count++;
                    // shouldShowToday runs only if the first two tests pass. Called with false, it
                    // is true only for the first such view of the day per rule id, and it stores
                    // tomorrow as that id's next date.
                    if (count >= ((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getQuota() && ((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).isEnable_log() && shouldShowToday(((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getRule_id(), false)) {
                        Bundle newParams = new Bundle();
                        newParams.putString("rule_id", ((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getRule_id());
                        newParams.putString("days", String.valueOf(days));
                        newParams.putString("value", String.valueOf(((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getQuota()));
                        Bundle newParams2 = new Bundle();
                        newParams2.putString("days", String.valueOf(days));
                        newParams2.putString("value", String.valueOf(((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getQuota()));
                        newParams2.putString("event_value", "50");
                    }
                    // Strictly greater: with quota 20, the popup path starts at a count of 21.
                    if (count > ((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getQuota()) {
                        // Action type 0 only reaches showPopupView with false, so nothing is
                        // shown.
                        if (((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getAction_type() == 0) {
                            int actionType = ((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getAction_type();
                            ((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getAlert();
                            showPopupView(((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getRule_id(), actionType, this.sourceUrl, false);
                        } else if (((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getAction_type() != 0) {
                            if (!silent) {
                                String alertDelayDay = prefs.getString("alertDelayDay", "");
                                todayShowDate = prefs.getString("todayShowDate", "");
                                boolean isTodayShow = prefs.getBoolean("isTodayShow", false);
                                boolean isTodayShowValue = isTodayShow;
                                calendar2 = Calendar.getInstance();
                                // No alert date stored yet: shows now and stores today plus
                                // delay_days as the next alert date, so a delay of 3 gives a date
                                // three days from today.
                                if (alertDelayDay.equals("")) {
                                    calendar2.add(Calendar.DATE, ((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getAlert().getDelay_days());
                                    prefs.edit().putString("alertDelayDay", dateFormat.format(calendar2.getTime())).apply();
                                    prefs.edit().putString("todayShowDate", dayCount).apply();
                                    prefs.edit().putBoolean("isTodayShow", true).apply();
                                    int actionType = ((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getAction_type();
                                    ((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getAlert();
                                    showPopupView(((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getRule_id(), actionType, this.sourceUrl, !this.silent);
                                    // The action_ prefix keeps this key apart from the plain rule
                                    // id gated above in the same countGADate map.
                                    this.shouldNotify = shouldShowToday("action_" + ((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getRule_id(), this.shouldNotify);
                                } else {
                                    try {
                                        // Date.compareTo returns -1, 0 or 1, so -1 means the first
                                        // date is earlier; a flag saved on an earlier day is
                                        // treated as not shown today.
                                        boolean check = dateFormat.parse(todayShowDate).compareTo(dateFormat.parse(dayCount)) == -1 && isTodayShowValue;
                                        calendar2.setTime(dateFormat.parse(alertDelayDay));
                                        // a flag left over from an earlier day no longer counts as shown today
                                        if (check) {
                                            isTodayShowValue = false;
                                        }
                                        String delayDay;
                                        // Shows again when the alert date is today, or when it has
                                        // passed and nothing was shown today. Example with delay
                                        // 3: after a popup today, views on the next two days take
                                        // the else branch and the third day matches. If the user
                                        // skips that day, the first later view qualifies.
                                        if (dateFormat.parse(alertDelayDay).compareTo(dateFormat.parse(dayCount)) == 0 || (dateFormat.parse(alertDelayDay).compareTo(dateFormat.parse(dayCount)) == -1 && !isTodayShowValue)) {
                                            // The next date counts from today.
                                            calendar2 = Calendar.getInstance();
                                            calendar2.add(Calendar.DATE, ((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getAlert().getDelay_days());
                                            delayDay = dateFormat.format(calendar2.getTime());
                                            prefs.edit().putString("alertDelayDay", delayDay).apply();
                                            prefs.edit().putString("todayShowDate", dayCount).apply();
                                            prefs.edit().putBoolean("isTodayShow", true).apply();
                                            this.shouldNotify = shouldShowToday("action_" + ((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getRule_id(), this.shouldNotify);
                                            int actionType = ((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getAction_type();
                                            ((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getAlert();
                                            showPopupView(((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getRule_id(), actionType, this.sourceUrl, !this.silent);
                                        } else {
                                            int actionType = ((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getAction_type();
                                            ((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getAlert();
                                            showPopupView(((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getRule_id(), actionType, this.sourceUrl, false);
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // Silent views reach showPopupView only with false.
                                int actionType = ((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getAction_type();
                                ((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getAlert();
                                showPopupView(((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getRule_id(), actionType, this.sourceUrl, false);
                            }
                        } else {
                            int actionType = ((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getAction_type();
                            ((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getAlert();
                            showPopupView(((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getRule_id(), actionType, this.sourceUrl, !this.silent);
                        }
                        // Clearing the field means the next action-key shouldShowToday call
                        // receives false, so only that call's own once-a-day result can set it.
                        if (this.shouldNotify) {
                            Bundle newParams3 = new Bundle();
                            newParams3.putString("type", String.valueOf(((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getAction_type()));
                            newParams3.putString("rule_id", ((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getRule_id());
                            newParams3.putString("days", String.valueOf(days));
                            newParams3.putString("value", String.valueOf(((ConfigDataResult.MeterRulesBean) this.meterRules.get(j)).getQuota() + 1));
                            this.shouldNotify = false;
                        }
                    }
                }
            }
            /* 流量邏輯 END*/

            if (tempDayMap2.containsKey(dayCount)) {
                tempDayMap2.put(dayCount, (int) tempDayMap2.get(dayCount) + 1);
            } else {
                tempDayMap2.remove(tempList.get(0));
                tempDayMap2.put(dayCount, 1);
            }
            JSONObject savedDayCountObj = new JSONObject(tempDayMap2);
            prefs.edit().putString("dayCount", savedDayCountObj.toString()).apply();

        }
    }

    /**
     * Once-a-day gate per key, stored in countGADate as the date the key may pass next. If the key
     * is new, or its date is today or earlier, it moves the date to tomorrow and returns true.
     * Otherwise, or if the stored date cannot be parsed, it returns shouldShow unchanged. Example:
     * two calls with one key on the same day return true, then the passed value.
     */
    public final boolean shouldShowToday(String message, boolean shouldShow) {
        Calendar calendar = Calendar.getInstance();
        Date currentTime = calendar.getTime();
        String today = dateFormat.format(currentTime);
        // From here the calendar holds tomorrow, the date written for any key that passes.
        calendar.add(Calendar.DATE, 1);
        String countDateStr = prefs.getString("countGADate", "");

        if (countDateStr.equals("")) {
            // With nothing stored, any keys already in countDates are saved along with this one.
            this.countDates.put(message, dateFormat.format(calendar.getTime()));
            JSONObject newMap = new JSONObject(this.countDates);
            prefs.edit().putString("countGADate", newMap.toString()).apply();
            shouldShow = true;
        } else {
            HashMap<String, String> tempMap = new HashMap<>();
            try {
                JSONObject countDateJSON = new JSONObject(countDateStr);
                Iterator<String> countDayKeys = countDateJSON.keys();
                while (countDayKeys.hasNext()) {
                    String countDayKey = countDayKeys.next();
                    String countDayKeyValueObj = (String) countDateJSON.get(countDayKey);
                    tempMap.put(countDayKey, countDayKeyValueObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.countDates = tempMap;
            if (tempMap.containsKey(message)) {
                try {
                    if (dateFormat.parse((String) this.countDates.get(message)).compareTo(dateFormat.parse(today)) == 0 || dateFormat.parse((String) this.countDates.get(message)).compareTo(dateFormat.parse(today)) == -1) {
                        this.countDates.put(message, dateFormat.format(calendar.getTime()));
                        JSONObject newMap = new JSONObject(this.countDates);
                        prefs.edit().putString("countGADate", newMap.toString()).apply();
                    } else {
                        return shouldShow;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    return shouldShow;
                }
            } else {
                this.countDates.put(message, dateFormat.format(calendar.getTime()));
                JSONObject newMap2 = new JSONObject(this.countDates);
                prefs.edit().putString("countGADate", newMap2.toString()).apply();
            }
            shouldShow = true;
        }
        return shouldShow;

    }

}
