/*
 * Static checks and helpers that share no state besides compiled patterns and one SecureRandom.
 * Mobile numbers and e-mail addresses are plain regex matches. ID card numbers pass a regex, then
 * a strict calendar check that rejects impossible or future birth dates, then the weighted check
 * character; bank card numbers use the Luhn sum. Several methods are aliases that delegate to one
 * implementation. getContact reads a picked contact's name and then its first phone row, and
 * xmlToMap flattens the direct children of a reply's root element into a map.
 */
package com.dallafen.rentcar.utils.validate;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Checks of what users type (mainland mobile numbers, 18-digit ID card numbers, bank card
 * numbers, e-mail addresses), SMS verification codes, a picked contact, and the XML replies of
 * WeChat Pay.
 */
public class IdCardValidator {

    /**
     * Mainland mobile number: 11 digits, "1" then 3 to 9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 17 digits then a digit or X; the date part must be a calendar date.
     */
    private static final Pattern ID_CARD = Pattern.compile("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * Weights of the first 17 digits and the check characters of the sum mod 11 (GB 11643).
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11: remainder 0 needs '1', remainder 2 needs 'X', remainder
     * 10 needs '2'.
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private static final SecureRandom RANDOM = new SecureRandom();

    public static boolean isMobile(String number) {
        // A null argument throws NullPointerException from the matcher, as in the other regex
        // checks.
        return MOBILE.matcher(number).matches();
    }

    /**
     * Same check as isMobile, as is isPhoneNumber.
     */
    public static boolean isMobileNumber(String number) {
        return isMobile(number);
    }

    public static boolean isPhoneNumber(String number) {
        return isMobile(number);
    }

    /**
     * An 18-digit ID card number: format, birth date and check character.
     */
    public static boolean isValid(String idCard) {
        if (!ID_CARD.matcher(idCard).matches()) {
            return false;
        }
        // Characters 6 to 13 hold the birth date as yyyyMMdd; the regex already guarantees digits
        // there, so parseInt cannot fail.
        int year = Integer.parseInt(idCard.substring(6, 10));
        int month = Integer.parseInt(idCard.substring(10, 12));
        int day = Integer.parseInt(idCard.substring(12, 14));
        Calendar calendar = Calendar.getInstance();
        // Non-lenient, so an impossible date throws instead of rolling over into the next month.
        calendar.setLenient(false);
        // clear() drops the current time of day, so the birth date is taken at its start in the
        // default time zone.
        calendar.clear();
        calendar.set(year, month - 1, day);
        try {
            // A non-lenient calendar checks its fields when the time is computed, which is why
            // this call sits inside the try; a birth date later than now is rejected.
            if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
                return false;
            }
        } catch (IllegalArgumentException e) {
            // e.g. 0230: no such day
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // The final character is upper-cased, so a lower-case 'x' counts as 'X'.
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES[sum % 11];
    }

    /**
     * A bank card number: 15 to 19 digits passing the Luhn check.
     */
    public static boolean isBankCardNumber(String number) {
        // Only 15 to 19 digits pass; spaces or any other characters fail before the Luhn sum.
        if (!number.matches("\\d{15,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        // From the rightmost digit, every second digit is doubled, with 9 subtracted when the
        // result is above 9; e.g. 000000000000018 gives 8 + 2 = 10, which is divisible by 10, so
        // it passes.
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    public static boolean isEmail(String email) {
        return EMAIL.matcher(email).matches();
    }

    /**
     * A random 6-digit SMS verification code.
     */
    public static String generateCode() {
        // nextInt(1000000) gives 0 to 999999 and %06d pads with zeros, so 42 becomes 000042 and
        // every code has six characters.
        return String.format(Locale.CHINA, "%06d", RANDOM.nextInt(1000000));
    }

    /**
     * Same as generateCode, as is createCheckCode.
     */
    public static String createVerifyCode() {
        return generateCode();
    }

    public static String createCheckCode() {
        return generateCode();
    }

    /**
     * Name and number of a contact picked from the phone book (the picker's result Uri).
     */
    public static String[] getContact(Uri contactUri, Context context) {
        // Two empty strings, returned unchanged when the picked contact cannot be found.
        String[] contact = {"", ""};
        // try-with-resources closes both cursors on every return path and on exceptions.
        try (Cursor cursor = context.getContentResolver().query(contactUri, null, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return contact;
            }
            contact[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            // The contact's _ID links it to its phone rows, which are queried next through
            // Phone.CONTACT_ID.
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            try (Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null)) {
                // Only the first phone row is used when the contact has several numbers.
                if (phones != null && phones.moveToFirst()) {
                    contact[1] = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
            }
        }
        return contact;
    }

    /**
     * The child elements of a WeChat Pay reply ("&lt;xml&gt;&lt;key&gt;value&lt;/key&gt;...&lt;/xml&gt;") as a map.
     */
    public static Map<String, String> xmlToMap(String xml) {
        Map<String, String> map = new HashMap<>();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Entity references stay as nodes instead of being replaced by their text.
            factory.setExpandEntityReferences(false);
            Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
            // Only direct children of the root element become entries, keyed by tag name with
            // their whole text content; text nodes between them are skipped, and a repeated tag
            // keeps its last value.
            NodeList nodes = document.getDocumentElement().getChildNodes();
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    map.put(node.getNodeName(), node.getTextContent());
                }
            }
        } catch (Exception e) {
            // not XML: an empty map, so every lookup gives null
        }
        return map;
    }

    /**
     * The same map as xmlToMap, returned as a raw Map.
     */
    public static Map parseXml(String xml) {
        return xmlToMap(xml);
    }
}
