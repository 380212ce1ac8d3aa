/*
 * Stand-in for the framework's sorting utility: a plain quicksort of strings, in place.
 */
package COM.Sun.sunsoft.sims.avm.base;

public class Sort {

    public static void quickSort(String[] a) {
        quickSort(a, 0, a.length - 1);
    }

    private static void quickSort(String[] a, int lo, int hi) {
        if (lo >= hi)
            return;
        String pivot = a[(lo + hi) >>> 1];
        int i = lo, j = hi;
        while (i <= j) {
            while (a[i].compareTo(pivot) < 0) i++;
            while (a[j].compareTo(pivot) > 0) j--;
            if (i <= j) {
                String t = a[i]; a[i] = a[j]; a[j] = t;
                i++;
                j--;
            }
        }
        quickSort(a, lo, j);
        quickSort(a, i, hi);
    }
}
