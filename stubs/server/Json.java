/* Part of the platform server stand-in: reads and writes the flat JSON objects the SDK exchanges. */
package server;

import java.util.LinkedHashMap;
import java.util.Map;

class Json {

	/** A flat object of strings, numbers, booleans and nulls. */
	static Map<String, Object> parse(String s) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		int[] pos = { skip(s, 0) };
		expect(s, pos, '{');
		while (s.charAt(pos[0]) != '}') {
			String key = string(s, pos);
			expect(s, pos, ':');
			map.put(key, value(s, pos));
			if (s.charAt(pos[0]) == ',') {
				pos[0] = skip(s, pos[0] + 1);
			}
		}
		return map;
	}

	static String write(Map<String, Object> map) {
		StringBuilder sb = new StringBuilder("{");
		for (Map.Entry<String, Object> e : map.entrySet()) {
			if (sb.length() > 1) {
				sb.append(',');
			}
			quote(sb, e.getKey());
			sb.append(':');
			Object v = e.getValue();
			if (v instanceof String) {
				quote(sb, (String) v);
			} else {
				sb.append(v);
			}
		}
		return sb.append('}').toString();
	}

	private static Object value(String s, int[] pos) {
		char c = s.charAt(pos[0]);
		if (c == '"') {
			return string(s, pos);
		}
		int start = pos[0];
		while (",} \t\r\n".indexOf(s.charAt(pos[0])) < 0) {
			pos[0]++;
		}
		String word = s.substring(start, pos[0]);
		pos[0] = skip(s, pos[0]);
		if (word.equals("null")) {
			return null;
		}
		if (word.equals("true") || word.equals("false")) {
			return Boolean.valueOf(word);
		}
		// Nested objects and arrays, and numbers with an exponent but no point such as 1e5, throw
		// here, though JSON allows all of them.
		return word.contains(".") ? (Object) Double.valueOf(word) : (Object) Long.valueOf(word);
	}

	private static String string(String s, int[] pos) {
		expect(s, pos, '"');
		StringBuilder sb = new StringBuilder();
		int i = pos[0];
		for (char c; (c = s.charAt(i)) != '"'; i++) {
			if (c == '\\') {
				c = s.charAt(++i);
				if (c == 'u') {
					c = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
					i += 4;
				} else if (c == 'n') {
					c = '\n';
				} else if (c == 't') {
					c = '\t';
				} else if (c == 'r') {
					c = '\r';
				}
			}
			sb.append(c);
		}
		pos[0] = skip(s, i + 1);
		return sb.toString();
	}

	private static void quote(StringBuilder sb, String v) {
		sb.append('"');
		for (char c : v.toCharArray()) {
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		sb.append('"');
	}

	private static void expect(String s, int[] pos, char c) {
		if (s.charAt(pos[0]) != c) {
			throw new IllegalArgumentException("expected " + c + " at " + pos[0]);
		}
		pos[0] = skip(s, pos[0] + 1);
	}

	private static int skip(String s, int i) {
		while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
			i++;
		}
		return i;
	}
}
