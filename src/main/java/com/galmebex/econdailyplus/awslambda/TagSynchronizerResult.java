/*
 * Holds one sync record of three strings (mId, syncDate and tags) and converts it to and from a
 * JSON object. The nested Tags list parses the tags string as a JSON array of tag objects, builds
 * tags from TagList2 items, writes them back to an array string, and sorts them newest first by
 * mDate. mDate is kept as a millisecond timestamp string: setMDate turns "yyyy-MM-dd HH:mm:ss"
 * text into one, and MDateSort relies on that when it calls Long.parseLong. Separate helpers
 * encode a zip file as Base64 and split a Base64 zip back into named entry texts.
 */
package com.galmebex.econdailyplus.awslambda;

import android.util.Base64;

import com.galmebex.econdailyplus.velnezo.TagItem;
import com.galmebex.econdailyplus.velnezo.TagList2;

import dalvik.system.ZipPathValidator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagSynchronizerResult {

    private String syncDate;
    private String mId;
    /**
     * Raw JSON array text; Tags.getTags turns it into tag objects.
     */
    private String tags;
    private final static String TAG = TagSynchronizerResult.class.getSimpleName(); //TagSynchronizerResult
    private static final String MID = "mId";
    private static final String TAGS = "tags";
    private static final String SYNC_DATE = "syncDate";

    /**
     * Returns null for null or empty input, or when parsing fails. A missing mId, syncDate or tags
     * key throws from getString, so all three keys are required.
     */
    public static TagSynchronizerResult getTagSynchronizerResult(String syncJsonString) {
        TagSynchronizerResult synchronizerResult = null;
        if (syncJsonString != null && !syncJsonString.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(syncJsonString);
                synchronizerResult = new TagSynchronizerResult();
                synchronizerResult.setMId(jsonObject.getString(MID));
                synchronizerResult.setSyncDate(jsonObject.getString(SYNC_DATE));
                synchronizerResult.setTags(jsonObject.getString(TAGS));
            } catch (JSONException e) {
                synchronizerResult = null;
                e.printStackTrace();
            }
        }
        return synchronizerResult;
    }

    public String getMId() {
        return mId;
    }

    public String getSyncDate() {
        return syncDate;
    }

    public String getTags() {
        return tags;
    }

    public void setMId(String mId) {
        this.mId = mId;
    }

    public void setSyncDate(String syncDate) {
        this.syncDate = syncDate;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }


    /**
     * Tag objects use the same key names for reading and writing, so getTags and toJSONArrayString
     * are inverses of each other, apart from the sort order.
     */
    public static class Tags extends ArrayList<Tags.Tag> {

        public static class Tag {
            public static final String TAG_ID = "tagId";
            public static final String NAME = "name";
            public static final String M_DATE = "mDate";
            /**
             * Only set when the source JSON has a delete key, so it may stay null.
             */
            private String delete;
            public static final String DELETE = "delete";

            private String tagId;
            private String name;
            private String mDate;

            public String getDelete() {
                return delete;
            }

            public String getTagId() {
                return tagId;
            }

            public String getName() {
                return name;
            }

            public String getMDate() {
                return mDate;
            }


            public void setDelete(String delete) {
                this.delete = delete;
            }

            public void setTagId(String tagId) {
                this.tagId = tagId;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Text containing ':' is parsed with the pattern in the default time zone and stored
             * as epoch milliseconds. If parsing fails, mDate becomes "", which MDateSort treats as
             * 0. Text without ':' is stored unchanged, so MDateSort expects it to be empty or a
             * decimal millisecond count.
             */
            public void setMDate(String mDate) {
                if (mDate.contains(":")) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date d;
                    String dateLong = "";
                    try {
                        d = sdf.parse(mDate);
                        dateLong = Long.valueOf(d.getTime()).toString();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    this.mDate = dateLong;
                } else {
                    this.mDate = mDate;
                }
            }


            /**
             * Reverses setMDate: milliseconds are formatted back to "yyyy-MM-dd HH:mm:ss" in the
             * default time zone. Empty input gives "", and non-numeric text makes parseLong throw.
             */
            public static String formatDate(String timeStampString) {
                if (timeStampString.isEmpty()) {
                    return "";
                }

                Long timeStamp = Long.parseLong(timeStampString);
                String date = "";
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date netDate = (new Date(timeStamp));
                date = sdf.format(netDate);
                return date;
            }

            /**
             * The current time in the same millisecond string form that setMDate stores.
             */
            public static String getCurrentTimestamp(){
                Long timeStemp= System.currentTimeMillis();

                return timeStemp.toString();
            }

        }

        /**
         * Returns null for null or empty input. If a JSONException occurs partway through, tags
         * added before the failure are kept and the sort is skipped, so a partial, unsorted list
         * is returned rather than null.
         */
        public static Tags getTags(String tagsJsonArryString) {
            Tags tags = null;

            if (tagsJsonArryString != null && !tagsJsonArryString.equals("")) {
                tags = new Tags();
                try {
                    JSONArray jsonArray = new JSONArray(tagsJsonArryString);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Tag tag = new Tag();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        tag.setTagId(jsonObject.getString(Tag.TAG_ID));
                        tag.setName(jsonObject.getString(Tag.NAME));
                        // Goes through setMDate, so date text is normalized to milliseconds before
                        // the sort below.
                        tag.setMDate(jsonObject.getString(Tag.M_DATE));
                        if(jsonObject.has(Tag.DELETE)){
                            tag.setDelete(jsonObject.getString(Tag.DELETE));
                        }
                        tags.add(tag);
                    }
                    // Sorted only after every element has been added, because MDateSort compares
                    // the parsed mDate values.
                    Collections.sort(tags, new MDateSort());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return tags;

        }

        /**
         * Returns null for a null or empty list. startDate passes through setMDate, so it is
         * normalized in the same way, and the delete field stays unset.
         */
        public static Tags getTagsFromVelneZoList(TagList2 velneZoList) {
            Tags tags = null;
            if (velneZoList != null && velneZoList.size() != 0) {
                tags = new Tags();
                for (int i = 0; i < velneZoList.size(); i++) {
                    TagItem tagItem = (TagItem) velneZoList.get(i);
                    Tag tag = new Tag();
                    tag.setTagId(tagItem.tagId);
                    tag.setName(tagItem.tagName);
                    tag.setMDate(tagItem.startDate);
                    tags.add(tag);
                }
            }


            return tags;
        }

        /**
         * Reads the whole file into one array sized by its length and Base64-encodes it with
         * Android's DEFAULT flags. Returns "" when the file is null, does not exist, or reading
         * fails.
         */
        public static String getZipToBase64String(File zipfile) {
            String outString = "";
            if (zipfile != null && zipfile.exists()) {

                byte[] bfile = new byte[(int) zipfile.length()];

                try (FileInputStream fis = new FileInputStream(zipfile)) {
                    fis.read(bfile);
                    outString = new String(Base64.encode(bfile, Base64.DEFAULT));
                } catch (IOException e) {
                    outString = "";
                    e.printStackTrace();
                }
            }
            return outString;
        }


        /**
         * Returns "" for a null or empty list. delete is written only when it is non-empty, which
         * matches getTags reading it only when the key is present.
         */
        public static String toJSONArrayString(Tags tags) {
            String json = "";
            if (tags != null && tags.size() != 0) {
                try {
                    JSONArray tagsJsonArray = new JSONArray();
                    for (int i = 0; i < tags.size(); i++) {
                        JSONObject tagJsonObject = new JSONObject();
                        Tag tag = tags.get(i);

                        tagJsonObject.put(Tag.TAG_ID, tag.getTagId());
                        tagJsonObject.put(Tag.NAME, tag.getName());
                        tagJsonObject.put(Tag.M_DATE, tag.getMDate());
                        if(tag.getDelete() != null && !tag.getDelete().equals("")){
                            tagJsonObject.put(Tag.DELETE, tag.getDelete());
                        }
                        tagsJsonArray.put(tagJsonObject);
                    }
                    json = tagsJsonArray.toString();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return json;
        }


        /**
         * One zip entry produced by unzip: the entry name and its content decoded as text.
         */
        public static class Decompressed {
            String name;
            String jsonContent;

            public String getJsonContent() {
                return jsonContent;
            }

            public String getName() {
                return name;
            }

            public void setJsonContent(String jsonContent) {
                this.jsonContent = jsonContent;
            }

            public void setName(String name) {
                this.name = name;
            }

            ;
        }

        //最新的排前面
        public static class MDateSort implements Comparator<Tag> {
            @Override
            public int compare(Tag left, Tag right) {
                // A null tag or an empty mDate counts as 0, so such tags sort after every positive
                // timestamp.
                Long leftDate = 0L;
                Long rightDate = 0L;

                if (left != null && !left.getMDate().isEmpty()) {
                    leftDate = Long.parseLong(left.getMDate());
                }

                if (right != null && !right.getMDate().isEmpty()) {
                    rightDate = Long.parseLong(right.getMDate());
                }

                // The order is reversed, so larger timestamps come first. For example, 2000
                // compared with 1000 returns -1, putting 2000 ahead.
                if (leftDate > rightDate) {
                    return -1;
                } else if (leftDate < rightDate) {
                    return 1;
                } else {
                    return 0;
                }

            }

        }

        /**
         * Reverses getZipToBase64String. Returns null only for null input. After an IOException it
         * returns the entries collected up to that point. Each entry's content is converted with
         * ByteArrayOutputStream.toString, which uses the platform default charset.
         */
        public static final List<Decompressed> unzip(String tagsBase64String) {
            if (tagsBase64String == null) {
                return null;
            }

            List<Decompressed> decompressedList = new ArrayList<>();
            ByteArrayInputStream bais = null;
            ZipInputStream zipInputStream = null;
            ByteArrayOutputStream baos = null;
            try {
                byte[] base64decodedBytes = Base64.decode(tagsBase64String, Base64.DEFAULT);

                bais = new ByteArrayInputStream(base64decodedBytes);
                zipInputStream = new ZipInputStream(bais);


                ZipEntry entry;
                // getNextEntry moves the stream to the next entry, and read then returns -1 at the
                // end of that entry, so the inner loop collects exactly one entry's bytes.
                while ((entry = zipInputStream.getNextEntry()) != null) {
                    entry.getName();
                    // A new buffer is created for each entry so that contents from earlier entries
                    // do not carry over.
                    ByteArrayOutputStream outstr = new ByteArrayOutputStream();
                    baos = outstr;
                    byte[] buf = new byte[2048];
                    int len;
                    while ((len = zipInputStream.read(buf)) != -1) {
                        baos.write(buf, 0, len);
                    }
                    Decompressed decompressed = new Decompressed();
                    decompressed.setName(entry.getName());
                    decompressed.setJsonContent(baos.toString());
                    decompressedList.add(decompressed);

                    entry.getName();
                    baos.toString();
                    decompressedList.toString();


                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (zipInputStream != null) {
                    try {
                        zipInputStream.close();
                    } catch (IOException ignored) {
                        ignored.printStackTrace();
                    }
                }
                if (bais != null) {
                    try {
                        bais.close();
                    } catch (IOException ignored) {
                        ignored.printStackTrace();
                    }
                }
                if (baos != null) {
                    try {
                        baos.close();
                    } catch (IOException ignored) {
                        ignored.printStackTrace();
                    }
                }
            }
            return decompressedList;
        }
    }


    /**
     * tags is put as a plain string, so the array ends up nested as an escaped string value rather
     * than as a JSON array, which matches getTagSynchronizerResult reading it back with getString.
     * Returns "" for null input or when a JSONException occurs.
     */
    public static String toJSONObjectString(TagSynchronizerResult syncResult) {
        String json = "";
        if (syncResult != null) {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put(MID, syncResult.getMId());
                jsonObject.put(SYNC_DATE, syncResult.getSyncDate());
                jsonObject.put(TAGS, syncResult.getTags());
                json = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

}
