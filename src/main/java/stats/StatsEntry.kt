/*
 * Declares an empty class that holds no data and no behaviour.
 */
package stats

class StatsEntry
