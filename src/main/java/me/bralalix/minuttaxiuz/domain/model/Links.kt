/*
 * An empty class: it has no properties, so instances carry no data.
 */
package me.bralalix.minuttaxiuz.domain.model

class Links
