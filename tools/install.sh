#!/usr/bin/env bash
# Installs what the build needs on a new machine: aapt and framework-res (Debian's packages), the
# AARs' classes in the local Maven repo (tools/aar-install.sh), the stub server's npm packages.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
bash tools/aar-install.sh
(cd stubs/server && npm ci --no-audit --no-fund --silent)
