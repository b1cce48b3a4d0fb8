/*
 * Holds the shared score state: a best score kept in a record store, a table of up to four
 * player/score rows that setEntry fills and sortTable orders, and the bonus popup timer that
 * showBonus starts. Construct it before calling load, because the constructor resets savedScore
 * along with the other statics.
 */
import javax.microedition.rms.RecordStore;

public final class ScoreStore {

    public static int[][] scoreTable = new int[4][2];
    public static int currentPlayer;
    public static int lastRow;
    public static boolean turnPending, gameOver, showResults, newRecord;
    public static int savedScore;
    public static int animationTimer;
    public static int bonusPoints;
    public RecordStore recordStore;

    public final void save() {
        try {
            // Deleting the store first leaves only the one record added below, which gets ID 1,
            // the ID that load reads.
            RecordStore.deleteRecordStore("KBH");
            String scoreStr = String.valueOf(savedScore);
            byte[] data = new byte[scoreStr.length()];
            // Each decimal digit is stored as a byte holding its value 0..9, so 1250 becomes {1,
            // 2, 5, 0}.
            for (int i = 0; i < scoreStr.length(); i++)
                data[i] = (byte) Integer.parseInt(String.valueOf(scoreStr.charAt(i)));
            recordStore = RecordStore.openRecordStore("KBH", true);
            recordStore.addRecord(data, 0, data.length);
            recordStore.closeRecordStore();
            System.out.println("_Saving RecordStore_");
        } catch (Exception e) {}
    }

    public final void load() {
        try {
            recordStore = RecordStore.openRecordStore("KBH", true);
            // An empty store gives a saved score of 0.
            if (recordStore.getNumRecords() > 0) {
                byte[] record = recordStore.getRecord(1);
                String scoreStr = "";
                // Appending each byte's decimal value rebuilds the digit string, turning {1, 2, 5,
                // 0} back into 1250.
                for (int i = 0; i < record.length; i++)
                    scoreStr = scoreStr + record[i];
                savedScore = Integer.parseInt(scoreStr);
            } else {
                savedScore = 0;
            }
            recordStore.closeRecordStore();
            System.out.println("_Loading RecordStore_");
            System.gc();
        } catch (Exception e) {}
    }

    public ScoreStore() {
        currentPlayer = 0;
        lastRow       = 0;
        savedScore    = 0;
        turnPending   = false;
        gameOver      = false;
        showResults   = false;
        animationTimer= 0;
        newRecord     = false;
    }

    public static void showBonus(int bonus) {
        // GameThread advances animationTimer on each flight tick and clears it at 7.
        bonusPoints    = bonus;
        animationTimer = 1;
    }

    /**
     * numRows must be 1..4 to fit scoreTable; lastRow is the last row's index.
     */
    public static void resetTable(int numRows) {
        lastRow = numRows - 1;
        for (int i = 0; i <= lastRow; i++) {
            scoreTable[i][0] = 0;
            scoreTable[i][1] = 0;
        }
    }

    /**
     * Bubble sort, descending by column 1, across rows 0..lastRow; equal values keep their order.
     */
    public static void sortTable() {
        int tmp0 = 0, tmp1 = 0;
        // Example with lastRow 2 and scores 40, 90, 60: the first pass swaps to 90, 40, 60 and
        // then to 90, 60, 40, and the second pass changes nothing.
        for (int pass = 0; pass < lastRow; pass++)
            for (int i = 0; i < lastRow; i++)
                if (scoreTable[i][1] < scoreTable[i + 1][1]) {
                    tmp0 = scoreTable[i][0];     tmp1 = scoreTable[i][1];
                    scoreTable[i][0]     = scoreTable[i + 1][0];
                    scoreTable[i][1]     = scoreTable[i + 1][1];
                    scoreTable[i + 1][0] = tmp0;
                    scoreTable[i + 1][1] = tmp1;
                }
    }

    public static void setEntry(int index, int value) {
        // Column 0 holds the 1-based player number, so each player stays identifiable after
        // sortTable reorders the rows.
        scoreTable[index][0] = index + 1;
        scoreTable[index][1] = value;
    }

    public static int getLastRow()                        { return lastRow; }
    public static int getCurrentPlayer()                  { return currentPlayer; }
    public static void setCurrentPlayer(int player)       { currentPlayer = player; }
}
