// Stand-in for com.google.firebase.firestore.Query: equality filters and orderings over the documents of one
// collection of the in-process store (see FirebaseFirestore). As in Firestore, ordering by a field leaves out
// the documents that lack it, and values of different kinds sort by kind (booleans, numbers, dates, strings).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String path;
    private final List<Object[]> filters = new ArrayList<>();
    private final List<Object[]> orders = new ArrayList<>();

    Query(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    private Query copy() {
        Query q = new Query(firestore, path);
        q.filters.addAll(filters);
        q.orders.addAll(orders);
        return q;
    }

    public Query whereEqualTo(String field, Object value) {
        Query q = copy();
        q.filters.add(new Object[]{field, FirebaseFirestore.toValue(value)});
        return q;
    }

    public Query orderBy(String field, Direction direction) {
        Query q = copy();
        q.orders.add(new Object[]{field, direction});
        return q;
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> docs = new ArrayList<>();
        synchronized (firestore) {
            for (Map.Entry<String, Map<String, Object>> e : firestore.documents(path).entrySet()) {
                if (matches(e.getValue())) {
                    docs.add(new DocumentSnapshot(e.getKey(), FirebaseFirestore.toFields(e.getValue())));
                }
            }
        }
        docs.sort((a, b) -> {
            for (Object[] order : orders) {
                int c = compare(a.get((String) order[0]), b.get((String) order[0]));
                if (c != 0) return order[1] == Direction.DESCENDING ? -c : c;
            }
            return a.getId().compareTo(b.getId());
        });
        return Tasks.forResult(new QuerySnapshot(docs));
    }

    private boolean matches(Map<String, Object> fields) {
        for (Object[] filter : filters) {
            // Objects.equals keeps a stored 1.0 from matching 1 here, though Firestore treats
            // equal integers and doubles as equal.
            if (!fields.containsKey((String) filter[0]) || !Objects.equals(fields.get((String) filter[0]), filter[1])) {
                return false;
            }
        }
        for (Object[] order : orders) {
            // A field stored as null also drops the document here, though Firestore keeps it for
            // an orderBy and sorts null first.
            if (fields.get((String) order[0]) == null) return false;
        }
        return true;
    }

    private static int kind(Object v) {
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Date) return 3;
        if (v instanceof String) return 4;
        return 5;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        int c = Integer.compare(kind(a), kind(b));
        if (c != 0) return c;
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        // Strings compare by UTF-16 units here, while Firestore orders them by UTF-8 bytes, so
        // characters beyond U+FFFF can sort differently against those from U+E000.
        if (a instanceof Comparable) return ((Comparable) a).compareTo(b);
        return 0;
    }
}
