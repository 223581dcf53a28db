package qb

/** A pair of values (a bundle entry: key and value). */
class d_2<out A, out B>(val first: A, val second: B)
