/*
 * Loads titled word lists from a classpath resource, either as plain text or as a length-prefixed
 * scrambled binary, and serves each list's words and time limit by title. Both loaders end in
 * readStream, which splits the input into trimmed lines and passes each one to addLine. addLine
 * fills the shared title, header and words fields and stores a Category whenever a new title line
 * begins. The binary path first turns the bytes into hex digits, swaps pairs of those digits using
 * a seeded number sequence, and converts the result back to bytes.
 */
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

public class WordListReader {
    private String title;
    private String header;
    private Vector words;
    /**
     * Categories keyed by their name; getTitles returns the keys in the map's enumeration order.
     */
    private OrderedMap categories = new OrderedMap();
    private int seed;

    public final String[] getTitles() {
        String[] arr = new String[categories.size()];
        int z = 0;
        for (Enumeration e = categories.enumerate(); e.hasMoreElements(); ) {
            String key = (String) e.nextElement();
            arr[z++] = key;
        }
        return (arr);
    }

    /**
     * Returns null when no category has this title.
     */
    public final Vector getWords(String title) {
        Category category = (Category)categories.get(title);
        return (category==null?null:category.getItems());
    }

    /**
     * -1 marks an unknown title.
     */
    public final int getTimeLimit(String title) {
        Category category = (Category)categories.get(title);
        return (category==null?-1:category.getTimeLimit());
    }

    /**
     * true parses the resource as plain text; false runs the length-prefixed unscrambling path.
     */
    public WordListReader(String src, boolean fromTextFile) {
        if (fromTextFile) loadText(src); else loadBinary(src);
    }

    private void loadBinary(String rsc) {
        InputStream istm = this.getClass().getResourceAsStream(rsc);
        int i, len, ch;
        try {
            len = 0;
            // The first two bytes give the payload length, high byte first: bytes 1 and 44 give
            // 256*1 + 44 = 300.
            ch = istm.read();
            len = 256*ch;
            ch = istm.read();
            len += ch;

            byte[] inputBytes = new byte[len];

            // Read bytes from resource into an array
            for(i=0; i<len; i++)
                inputBytes[i] = (byte)istm.read();
            // The payload is then unscrambled and parsed by readStream, the same way as a text
            // resource.
            istm.close();

            // Unscramble the data and parse the resulting text
            readStream(new ByteArrayInputStream(unscramble(inputBytes)));
        } catch(Exception ioe) {
        }

    }

    private void loadText(String rsc) {
        InputStream istm = this.getClass().getResourceAsStream(rsc);
        readStream(istm);
    }

    /**
     * The in-progress group is cleared so that categories are built only from this stream's lines.
     */
    private void readStream(InputStream istm) {
        title = null;
        header = null;
        words = null;
        try {

            StringBuffer line = new StringBuffer();
            int ich;

            while (( ich = istm.read()) != -1) {
                // Only '\n' ends a line, and trim removes a preceding '\r'. Each byte becomes one
                // char, so multibyte characters are not combined.
                if (ich == '\n') {
                    String s =  line.toString().trim();
                    addLine(s);
                    line = new StringBuffer();
                } else {
                    line.append((char) ich );
                }
            }
            // Text after the last newline is handled as a final line. The group still open is then
            // stored, because addLine stores a group only when the next title arrives.
            String s =  line.toString().trim();
            addLine(s);
            Category category = new Category(this, title, header, words);
            categories.put(category.getName(), category);

            istm.close();
        } catch (Exception e) {
            System.out.println("WordListFile: "+e.getMessage());
        }
    }

    /**
     * A "#" line starts a new group after storing the previous one. A ":" line sets the header,
     * and a later one replaces it. Other non-empty lines are words, but before the first title
     * they are only reported and dropped.
     */
    private void addLine(String txt) {
        if (txt.startsWith("#")) {
            if (title != null) {
                Category category = new Category(this, title, header, words);
                categories.put(category.getName(), category);
            }
            title = txt;
            header = null;
            words = new Vector();
        } else if (txt.startsWith(":")) {
            header = txt;
        } else if (words != null) {
            if (txt.length()>0)
                words.addElement(txt);
        } else {
            System.out.println("Ignoring word - no title "+txt);
        }
    }

    // Return a string of hex bytes
    private final String hexstr(byte buffer[]) {
        String            sTemp;
        int i;
        StringBuffer          sHex = new StringBuffer();

        // Each byte gives two uppercase hex digits, with a leading zero when needed: 10 gives
        // "0A".
        for ( i = 0; i < buffer.length; i++ ) {
            sTemp = Integer.toHexString( unsigned(buffer[i]) );
            if ( sTemp.length() == 1 ) {
                sHex.append("0");
                sHex.append(sTemp);
            } else {
                sHex.append(sTemp);
            }
        }
        return(sHex.toString().toUpperCase());
    }

    /**
     * Maps a signed byte to 0..255, so -1 gives 255.
     */
    private int unsigned(byte a) {
        return a < 0 ? 256 + a : a;
    }


    private byte[] unscramble(byte[] scrambled) {
        String udsStr = null;
        try {
            udsStr = hexstr(scrambled);
        } catch(Exception ex) {}
        return applyPermutation(udsStr);
    }

    /**
     * The first hex pair is the seed, and the remaining digits are rearranged.
     */
    private byte[] applyPermutation(String buf) {
        try {

            // The first two digits are the seed
            seed = unsigned(hexToBytes(buf.substring(0,2))[0]);

            // The remainder is the data
            byte chars[] = buf.substring(2).getBytes();
            // deck is filled back to front with successive seeds modulo the digit count. It is
            // then read front to back in pairs, and each pair names two digit positions to swap.
            int deck[] = new int[buf.length()-2];
            // The swap positions are filled from the end of the deck
            for (int i=0; i<deck.length; i++)
                deck[deck.length - i - 1] = nextSeed() % chars.length;


            for (int i=0; i<deck.length; i+=2) {
                byte tmp = chars[deck[i]];
                chars[deck[i]] = chars[deck[i+1]];
                chars[deck[i+1]] = tmp;
            }

            return hexToBytes(new String(chars));
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * Each call multiplies by 171 modulo 30269: seed 2 gives 342, then 58482 - 30269 = 28213.
     */
    private int nextSeed() {
        seed = seed * 171 % 30269;
        return seed;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Convert a hex encoded string to byte array
    ////////////////////////////////////////////////////////////////////////////
    private byte[] hexToBytes(String hexEncoded) throws Exception {
        // Two hex digits make one byte, and an odd trailing digit is ignored. A pair that is not
        // hex raises an Exception.
        byte octets[] = new byte[hexEncoded.length() / 2];
        for (int i = 0; i < octets.length; i++) {
            String hexOctet = hexEncoded.substring(i * 2, (i * 2) + 2);
            int octet = 0;
            try {
                octet = Integer.parseInt(hexOctet, 16);
            } catch (NumberFormatException nfe) {
                throw new Exception("");
            }
            octets[i] = (byte) octet;
        }

        return (octets);
      }



    /**
     * Reads "words.bin" through the text path, then looks up each title's words and time limit.
     */
    public static final void main(String[] args) {
        WordListReader reader = new WordListReader("words.bin", false);
        String[] titles = reader.getTitles();
        for (int i=0; i<titles.length; i++) {
            String title = titles[i];
            Vector words = reader.getWords(title);
            int timeLimit = reader.getTimeLimit(title);
        }
    }
}
