/*
 * The list is Serializable, which lets OkHttpPreFetchLoader put it whole into an Intent extra.
 * getPackage scans the list in order for a pid, and isSupport tells whether a url falls under one
 * of a package's prefixes. Two packages are equal only when pid, version, filename, md5 and
 * prefixes all match, and hashCode is computed over the same fields.
 */
package com.liulishuo.lingoweb.cache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The list of web resource packages: each one a zip named by its filename, whose entries are the
 * resources' urls without the scheme ("host/path/file.js").
 */
public class PreFetchConfig implements Serializable {
    /**
     * Null when the source gave no packages; getPackages returns the list as is.
     */
    private final ArrayList<PreFetchPackage> packages;

    public PreFetchConfig(ArrayList<PreFetchPackage> packages) {
        this.packages = packages;
    }

    public List<PreFetchPackage> getPackages() {
        return packages;
    }

    /**
     * With duplicate pids the earlier entry wins; returns null when none matches.
     */
    public PreFetchPackage getPackage(int pid) {
        for (PreFetchPackage lingoPackage : packages) {
            if (lingoPackage.getPid() == pid) {
                return lingoPackage;
            }
        }
        return null;
    }

    public static class PreFetchPackage implements Serializable {
        private final int pid;
        private final String version;
        private final String filename;
        private final String md5;
        /**
         * Urls starting with one of these are served from this package.
         */
        private final ArrayList<String> urlPrefixes;

        public PreFetchPackage(int pid, String version, String filename, String md5, ArrayList<String> urlPrefixes) {
            this.pid = pid;
            this.version = version;
            this.filename = filename;
            this.md5 = md5;
            this.urlPrefixes = urlPrefixes;
        }

        public int getPid() {
            return pid;
        }

        public String getVersion() {
            return version;
        }

        public String getFilename() {
            return filename;
        }

        public String getMd5() {
            return md5;
        }

        /**
         * A plain, case-sensitive prefix test: with prefixes ["host/app/"], "host/app/main.js"
         * matches but "host/lib.js" does not. A null prefix list matches nothing, and the first
         * matching prefix ends the scan.
         */
        public boolean isSupport(String url) {
            if (urlPrefixes != null) {
                for (String prefix : urlPrefixes) {
                    if (url.startsWith(prefix)) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof PreFetchPackage)) return false;
            PreFetchPackage that = (PreFetchPackage) o;
            // A package with the same pid but a new version or md5 is therefore a different
            // package; Objects.equals lets any of the fields be null.
            return pid == that.pid && Objects.equals(version, that.version) && Objects.equals(filename, that.filename)
                    && Objects.equals(md5, that.md5) && Objects.equals(urlPrefixes, that.urlPrefixes);
        }

        @Override
        public int hashCode() {
            return Objects.hash(pid, version, filename, md5, urlPrefixes);
        }

        @Override
        public String toString() {
            return "PreFetchPackage{pid=" + pid + ", version=" + version + ", filename=" + filename
                    + ", md5=" + md5 + ", urlPrefixes=" + urlPrefixes + '}';
        }
    }
}
