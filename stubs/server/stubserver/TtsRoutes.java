package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer.Request;
import stubserver.StubServer.Response;

/**
 * The TTS server (/tts/TTS?app_id&category_id&news_id): reads the article out as a short WAV clip,
 * one tone for each character of the article's key (its category and id), so each article sounds
 * its own and its length follows the key.
 */
final class TtsRoutes {
    private static final int RATE = 8000;

    static void register() {
        for (String host : new String[] {"api.tts.example", "test.tts.example"}) {
            StubServer.route(host, "/tts/TTS", TtsRoutes::speech);
        }
    }

    static Response speech(Request request) {
        String category = request.param("category_id"), news = request.param("news_id");
        if (category == null || category.isEmpty() || news == null || news.isEmpty()) {
            return new Response(404, "text/plain", "no such article".getBytes(StandardCharsets.UTF_8));
        }
        return new Response(200, "audio/wav", wav(category + "/" + news));
    }

    /** 8 kHz, 8-bit mono PCM: half a second for each character, at a pitch taken from the character. */
    static byte[] wav(String text) {
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        for (char c : text.toCharArray()) {
            double freq = 300 + (c % 32) * 25;
            for (int i = 0; i < RATE / 2; i++) {
                pcm.write((int) (128 + 50 * Math.sin(2 * Math.PI * freq * i / RATE)));
            }
        }
        byte[] data = pcm.toByteArray();
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + data.length)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(RATE).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(data.length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(header.array());
        out.writeBytes(data);
        return out.toByteArray();
    }
}
