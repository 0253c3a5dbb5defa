"""Small thread-safe store: one JSON file per table (a list of rows) in the data dir."""
import json
import os
import threading

HERE = os.path.dirname(os.path.abspath(__file__))
REFERENCE_DIR = os.path.join(HERE, "data")


def load_reference(name):
    """Reference data a real backend would hold (cities, brands, ...): stubs/server/data/<name>.json."""
    with open(os.path.join(REFERENCE_DIR, name + ".json"), encoding="utf-8") as f:
        return json.load(f)


class Store:
    def __init__(self, data_dir):
        self.data_dir = data_dir
        os.makedirs(data_dir, exist_ok=True)
        # Hold it around a read-modify-write that must not interleave: "with store.lock: ..."
        self.lock = threading.RLock()
        self._tables = {}

    def _path(self, table):
        return os.path.join(self.data_dir, table + ".json")

    def _table(self, table):
        rows = self._tables.get(table)
        if rows is None:
            path = self._path(table)
            if os.path.exists(path):
                with open(path, encoding="utf-8") as f:
                    rows = json.load(f)
            else:
                rows = []
            self._tables[table] = rows
        return rows

    def _save(self, table):
        path = self._path(table)
        tmp = path + ".tmp"
        with open(tmp, "w", encoding="utf-8") as f:
            json.dump(self._tables[table], f, ensure_ascii=False, indent=1)
        os.replace(tmp, path)

    @staticmethod
    def _match(row, where):
        return all(str(row.get(k, "")) == str(v) for k, v in where.items())

    def rows(self, table, **where):
        """Copies of the rows whose fields equal the given values (compared as strings), in insert order."""
        with self.lock:
            return [dict(r) for r in self._table(table) if self._match(r, where)]

    def get(self, table, **where):
        """The first matching row (a copy) or None."""
        found = self.rows(table, **where)
        return found[0] if found else None

    def insert(self, table, row):
        """Adds a row; it gets the next numeric "id" (as a string) unless it has one. Returns a copy."""
        with self.lock:
            rows = self._table(table)
            row = dict(row)
            if not row.get("id"):
                row["id"] = str(max([int(r["id"]) for r in rows if str(r.get("id", "")).isdigit()] + [0]) + 1)
            rows.append(row)
            self._save(table)
            return dict(row)

    def update(self, table, where, changes):
        """Sets the changes on every row matching where; returns the number of rows changed."""
        with self.lock:
            n = 0
            for r in self._table(table):
                if self._match(r, where):
                    r.update(changes)
                    n += 1
            if n:
                self._save(table)
            return n

    def delete(self, table, **where):
        """Removes the matching rows; returns how many."""
        with self.lock:
            rows = self._table(table)
            keep = [r for r in rows if not self._match(r, where)]
            n = len(rows) - len(keep)
            if n:
                self._tables[table] = keep
                self._save(table)
            return n
